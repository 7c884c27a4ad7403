/*
 * getKeys(false) returns only top-level keys, so nested fields inside each stored location are not
 * offered.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandContext

/** Suggests the names of all stored warps. */
internal object CommandTpSuggestion : (CommandSender, CommandContext<CommandSender>) -> List<String>? {
    override fun invoke(sender: CommandSender, context: CommandContext<CommandSender>): List<String>? {
        return Warp.data.getKeys(false).toList()
    }
}
