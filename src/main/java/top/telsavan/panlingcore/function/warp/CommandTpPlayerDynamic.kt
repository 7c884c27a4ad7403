/*
 * Teleports a chosen player to a named warp. It reads the location stored under the name argument,
 * resolves the player argument to an online player, loads the destination chunk and schedules the
 * teleport a few ticks later.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponentDynamic
import top.telsavan.panlingcore.taboolib.common.platform.command.player
import top.telsavan.panlingcore.taboolib.common.platform.function.submit
import top.telsavan.panlingcore.taboolib.module.configuration.util.getLocation
import top.telsavan.panlingcore.taboolib.platform.util.toBukkitLocation

internal object CommandTpPlayerDynamic : (CommandComponentDynamic) -> Unit {
    override fun invoke(component: CommandComponentDynamic) {
        component.execute<Player> { sender, context, argument ->
            val location = Warp.data.getLocation(context["name"])
            // If that player is not online, the command ends without a message.
            val player = Bukkit.getPlayer(context.player("player").uniqueId) ?: return@execute
            // An unknown warp name gives a null location, so nothing happens.
            location?.toBukkitLocation()?.let {
                // Load the target chunk before the delayed teleport
                it.world?.loadChunk(it.chunk)
                // A delay of 5 ticks is a quarter second at 20 ticks per second.
                submit(delay = 5) {
                    player.teleport(it)
                }
            }
        }
    }
}
