/*
 * Adds a warp-name argument to a teleport subcommand, with name suggestions and an optional player
 * argument handled by other objects. When a player runs it with only a name, the warp's stored
 * location is read, its chunk loaded, and CommandTpTask is scheduled.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponent
import top.telsavan.panlingcore.taboolib.common.platform.command.player
import top.telsavan.panlingcore.taboolib.common.platform.function.submit
import top.telsavan.panlingcore.taboolib.module.configuration.util.getLocation
import top.telsavan.panlingcore.taboolib.platform.util.toBukkitLocation

object CommandTpClosure: ((CommandComponent) -> Unit) {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic("name") {
            suggestion<CommandSender>(uncheck = false, function = CommandTpSuggestion)
            player("player", dynamic = CommandTpPlayerDynamic)
            execute<Player> { sender, context, argument ->
                Warp.data[context["name"]] ?: return@execute
                Warp.data.getLocation(context["name"])?.toBukkitLocation()?.run {
                    // The chunk is loaded now, and the teleport task runs 5 ticks later on the
                    // scheduler rather than inside the command.
                    world?.loadChunk(chunk)
                    submit(delay = 5, executor = CommandTpTask(sender, this))
                }
            }
        }
    }
}
