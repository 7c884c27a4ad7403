/*
 * Shapes tpDelay as name then delay. Since uncheck is false, the name must match a
 * CommandTpDelaySuggestion entry, and the int argument hands the parsed delay to
 * CommandTpDelayDynamic.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponent
import top.telsavan.panlingcore.taboolib.common.platform.command.int

object CommandTpDelayClosure : ((CommandComponent) -> Unit) {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic("name") {
            suggestion<CommandSender>(uncheck = false, function = CommandTpDelaySuggestion)
            int("delay", dynamic = CommandTpDelayDynamic)
        }
    }
}
