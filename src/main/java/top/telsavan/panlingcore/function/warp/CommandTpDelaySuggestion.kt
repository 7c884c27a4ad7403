/*
 * Suggests every top-level key of Warp.data, that is, all warp names, ignoring the sender and any
 * partly typed text.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandContext

object CommandTpDelaySuggestion: ((CommandSender,CommandContext<CommandSender>) -> List<String>?) {

    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Warp.data.getKeys(false).toList()
    }
}
