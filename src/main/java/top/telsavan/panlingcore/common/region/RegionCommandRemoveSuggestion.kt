/*
 * Supplies tab completions for the remove command: the key of every region entry the manager
 * returns, whatever the sender or the typed text.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandContext

internal object RegionCommandRemoveSuggestion : Function2<CommandSender, CommandContext<CommandSender>, List<String>?> {

    override fun invoke(
        sender: CommandSender,
        context: CommandContext<CommandSender>,
    ): List<String> {
        return RegionManager.getRegion().map { it.key }
    }

}
