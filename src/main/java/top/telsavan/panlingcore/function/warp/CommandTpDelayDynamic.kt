/*
 * Handles delayed teleport to a named warp, either for a player given as an argument or for the
 * player running the command. Both branches store the target's current block coordinates as a
 * string in Command.backMap, wait the delay argument in seconds, then compare the block again,
 * teleporting only if it is unchanged. The warp 重华镜 is refused unless the target stands in a
 * region whose group contains 重华.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import top.telsavan.panlingcore.common.region.RegionManager
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponentDynamic
import top.telsavan.panlingcore.taboolib.common.platform.command.int
import top.telsavan.panlingcore.taboolib.common.platform.command.player
import top.telsavan.panlingcore.taboolib.common.platform.function.submit
import top.telsavan.panlingcore.taboolib.module.configuration.util.getLocation
import top.telsavan.panlingcore.taboolib.platform.util.toBukkitLocation

object CommandTpDelayDynamic: ((CommandComponentDynamic) -> Unit) {

    override fun invoke(dynamic: CommandComponentDynamic) {
        // In this branch any sender may act on the named player, who is looked up again by UUID,
        // so an offline target ends the command silently.
        dynamic.player("player") {
            execute<CommandSender> { sender, context, argument ->
                val location = Warp.data.getLocation(context["name"])
                val player = Bukkit.getPlayer(context.player("player").uniqueId) ?: return@execute
                // Here the region check applies in every world, unlike the sender branch below.
                if (context["name"] == "重华镜") {
                    val region = RegionManager.getRegion(player.location);
                    if (region == null || !region.group.contains("重华")) {
                        player.sendMessage("这个地方不可以进行传送");
                        return@execute;
                    }
                }
                location?.toBukkitLocation()?.run {
                    world?.loadChunk(chunk)
                    player.sendMessage("正在传送" +  "5s内不要移动...")
                    // Block coordinates are doubles, so a player in block 10, 64, -3 is stored as
                    // 10.0__64.0__-3.0, and moving within that block keeps the same key.
                    val blockLocation = player.location.block.location.run {
                        "${x}__${y}__${z}"
                    }
                    Command.backMap[player.uniqueId] = blockLocation
                    // The delay is seconds times 20 ticks, so delay 3 waits 60 ticks. A newer
                    // request for the same player overwrites backMap, so this task then compares
                    // against the newer block.
                    submit(delay = context.int("delay").toLong() * 20) {
                        // cancel the teleport if the player has left the recorded block
                        val now = player.location.block.location.run {
                            "${x}__${y}__${z}"
                        }
                        if (Command.backMap[player.uniqueId] == now) {
                            player.teleport(this@run)
                        } else {
                            // The cancel notice goes to the sender, not to the teleported player.
                            sender.sendMessage("因移动取消了传送...")
                        }
                    }

                }
            }
        }
        dynamic.execute<Player> { sender, context, _ ->
            if (context["name"] == "重华镜") {
                // The region is checked only in the world named world; elsewhere 重华镜 is allowed.
                if (sender.location.world!!.name == "world") {
                    val region = RegionManager.getRegion(sender.location);
                    if (region == null || !region.group.contains("重华")) {
                        sender.sendMessage("这个地方不可以进行传送");
                        return@execute;
                    }
                }
            }
            // An unknown warp name ends the command with no message.
            Warp.data[context["name"]] ?: return@execute
            Warp.data.getLocation(context["name"])?.toBukkitLocation()?.run {
                world?.loadChunk(chunk)
                sender.sendMessage("正在传送 " + context.int("delay") + "s 内不要移动...")
                val location = sender.location.block.location.run {
                    "${x}__${y}__${z}"
                }
                Command.backMap[sender.uniqueId] = location
                submit(delay = context.int("delay").toLong() * 20) {
                    val now = sender.location.block.location.run {
                        "${x}__${y}__${z}"
                    }
                    if (Command.backMap[sender.uniqueId] == now) {
                        sender.teleport(this@run)
                    } else {
                        sender.sendMessage("因移动取消了传送...")
                    }
                }
            }
        }
    }

}
