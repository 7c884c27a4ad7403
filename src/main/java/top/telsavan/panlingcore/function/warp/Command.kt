/*
 * Registers the warp command, whose subcommands save, teleport to and delete named locations kept
 * in Warp.data. The tp and tpDelay subcommands are built by separate closure objects that read the
 * same Warp.data.
 */
package top.telsavan.panlingcore.function.warp

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandBody
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandHeader
import top.telsavan.panlingcore.taboolib.common.platform.command.mainCommand
import top.telsavan.panlingcore.taboolib.common.platform.command.subCommand
import top.telsavan.panlingcore.taboolib.expansion.createHelper
import top.telsavan.panlingcore.taboolib.module.configuration.util.setLocation
import top.telsavan.panlingcore.taboolib.platform.util.toProxyLocation

@CommandHeader(name = "warp")
object Command {

    @CommandBody
    val main = mainCommand {
        // With no subcommand given, the command shows the help text that createHelper builds.
        createHelper()
    }

    @CommandBody
    val create = subCommand {
        dynamic("name") {
            // Only players can run this, since the saved location is the sender's own; a name
            // already in use is overwritten.
            execute<Player> { sender, context, argument ->
                Warp.data.setLocation(context["name"], sender.location.toProxyLocation())
                sender.sendMessage("创建了 ${context["name"]}")
            }
        }
    }

    @CommandBody
    val tp = subCommand(CommandTpClosure)

    val backMap = ConcurrentHashMap<UUID, String>()

    @CommandBody
    val tpDelay = subCommand(CommandTpDelayClosure)

    @CommandBody
    val remove = subCommand {
        dynamic("name") {
            // With uncheck set to false, the name must be one of the suggested existing warp keys.
            suggestion<CommandSender>(uncheck = false) { sender, context ->
                Warp.data.getKeys(false).toList()
            }
            execute<Player> { sender, context, argument ->
                Warp.data[context["name"]] = null
                sender.sendMessage("删除了 ${context["name"]}")
            }
        }
    }

}
