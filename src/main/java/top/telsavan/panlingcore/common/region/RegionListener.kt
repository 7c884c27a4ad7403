/*
 * Runs region join and leave actions as players move, respawn, join or teleport, and drives an
 * in-game point editor for regions. Death and teleport each call Cooldown.check with a per-player
 * "NO_LEAVE_" key and 45. Respawn, join and teleport look up the player's region again after a
 * 5-tick delay and run its join action. Movement compares the regions at both ends of a step.
 * Players listed in RegionManager.editor see particles at their region's points every 10 ticks,
 * add or remove points by clicking with a "RegionEdit" item, and dropping that item saves the
 * region and ends editing.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.event.entity.PlayerDeathEvent
import org.bukkit.event.player.PlayerDropItemEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.event.player.PlayerRespawnEvent
import org.bukkit.event.player.PlayerTeleportEvent
import org.bukkit.inventory.EquipmentSlot
import top.telsavan.panlingcore.taboolib.common.platform.ProxyParticle
import top.telsavan.panlingcore.taboolib.common.platform.Schedule
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.taboolib.common.platform.function.adaptPlayer
import top.telsavan.panlingcore.taboolib.common.platform.function.submit
import top.telsavan.panlingcore.taboolib.platform.util.hasLore
import top.telsavan.panlingcore.taboolib.platform.util.isMovement
import top.telsavan.panlingcore.utils.error
import top.telsavan.panlingcore.utils.info
import top.telsavan.panlingcore.utils.other.Cooldown

object RegionListener {

    @SubscribeEvent
    fun die(event: PlayerDeathEvent) {
        Cooldown.check("NO_LEAVE_${event.entity.uniqueId}", 45)
    }

    @SubscribeEvent
    fun respawn(event: PlayerRespawnEvent) {
        // The delay makes the lookup read the player's location after the respawn or teleport has
        // been applied, not the position held when the event fired.
        submit(delay = 5L) {
            RegionManager.getRegion(event.player.location)?.runJoin(event.player)
        }
    }

    @SubscribeEvent
    fun tp(event: PlayerTeleportEvent) {
        Cooldown.check("NO_LEAVE_${event.player.uniqueId}", 45)
        submit(delay = 5L) {
            RegionManager.getRegion(event.player.location)?.runJoin(event.player)
        }
    }

    @SubscribeEvent
    fun join(event: PlayerJoinEvent) {
        submit(delay = 5L) {
            RegionManager.getRegion(event.player.location)?.runJoin(event.player)
        }
    }

    @SubscribeEvent
    fun move(event: PlayerMoveEvent) {
        // Events that isMovement rejects leave here, before two region lookups on this very
        // frequent event.
        if (!event.isMovement()) return
        val toRegion = RegionManager.getRegion(event.to ?: return)
        // "default" stands for being outside every region, so moving between two spots with no
        // region gives equal ids and nothing runs.
        val toRegionId = toRegion?.name ?: "default"

        val fromRegion = RegionManager.getRegion(event.from)
        val fromRegionId = fromRegion?.name ?: "default"

        if (toRegionId == fromRegionId) return

        //我有个想法就是如果是不为“default”的区域或者结构（设置为嵌套结构），则检查优先级以确定如何选取运行的方法，且默认不执行离开方法

        if (toRegionId != "default" && fromRegionId != "default") {
            val tov = toRegion?.weight ?: 0
            val fov = fromRegion?.weight ?: 0
            if (tov > fov) {
                toRegion?.runJoin(event.player)
                return
            }
            if (fov > tov) {
                fromRegion?.runLeave(event.player)
                return
            }
            return
        }



        // Here exactly one side is "default", so only the non-null side's call fires, with join
        // before leave.
        toRegion?.runJoin(event.player)
        fromRegion?.runLeave(event.player)
    }

    @Schedule(period = 10)
    fun showPoint() {
        // editor maps a player's UUID to the name of the region they are editing, and players who
        // are offline are skipped.
        for ((t, u) in RegionManager.editor) {
            val player = Bukkit.getPlayer(t) ?: continue
            val data = RegionManager.getRegion(u, false) ?: continue
            data.points.forEach {
                // The point is cloned so the stored location isn't shifted. A point at (10, 64,
                // -3) shows at (10.5, 65.5, -2.5), centred above the block.
                sendParticle(player, it.clone().add(0.5, 1.5, 0.5))
            }
        }
    }

    fun sendParticle(player: Player, location: Location) {
        particle.sendTo(
            adaptPlayer(player),
            top.telsavan.panlingcore.taboolib.common.util.Location(location.world?.name, location.x, location.y, location.z),
            count = 2
        )
    }

    @SubscribeEvent
    fun onClickBlock(event: PlayerInteractEvent) {
        val player = event.player
        if (!event.hasItem()) return
        val item = event.item

        if (!(item == null || item.hasLore("RegionEdit"))) return

        // "NULL" is the fallback for players who are not editing.
        if (RegionManager.editor.getOrDefault(player.uniqueId, "NULL") == "NULL") return
        val data = RegionManager.getRegion(RegionManager.editor[player.uniqueId]!!, false) ?: return

        // Main-hand events are the only ones handled, so one click changes at most one point.
        if (event.hand == EquipmentSlot.OFF_HAND) return

        // This branch covers every action other than a right click. Any such click on a block is
        // cancelled, and only LEFT_CLICK_BLOCK adds the block's location as a point.
        if (!(event.action == Action.RIGHT_CLICK_BLOCK || event.action == Action.RIGHT_CLICK_AIR)) {
            val block = event.clickedBlock ?: return
            event.isCancelled = true
            if (event.action == Action.LEFT_CLICK_BLOCK) {
                data.points.add(block.location)
                info(player, "给结构 &f${data.name} &a添加&7了一个节点")
            }
        } else {
            // Right-clicking removes the most recently added point, or reports that the region has
            // none.
            if (data.points.removeLastOrNull() != null) {
                info(player, "给结构 &f${data.name} &c删除&7了一个节点")
            } else {
                error(player, "结构 &f${data.name} &7不存在任意节点")
            }
        }
    }


    @SubscribeEvent
    fun onDrop(event: PlayerDropItemEvent) {
        val item = event.itemDrop.itemStack
        val player = event.player
        if (!item.hasLore("RegionEdit")) return
        if (RegionManager.editor.getOrDefault(player.uniqueId, "NULL") == "NULL") return
        // Setting the amount to 0 empties the dropped stack, so the edit tool does not stay in the
        // world.
        item.amount = 0
        info(player, "已保存结构数据")
        if (RegionManager.editor[player.uniqueId] == null) return
        val data = RegionManager.getRegion(RegionManager.editor[player.uniqueId]!!, false) ?: return
        // The region is taken out of edit mode and the player out of editor before the save, which
        // also stops the particle display.
        data.edit = false
        RegionManager.editor.remove(player.uniqueId)
        RegionManager.save(data)
    }

    private val particle = ProxyParticle.END_ROD

}
