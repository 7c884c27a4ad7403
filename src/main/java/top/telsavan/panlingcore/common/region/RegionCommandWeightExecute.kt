/*
 * Opens an editable book for a player, filled in with the named region's current weight, and
 * passes the edited text to RegionCommandWeightInputCallback.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandContext
import top.telsavan.panlingcore.taboolib.platform.util.inputBook

internal object RegionCommandWeightExecute : Function3<Player, CommandContext<Player>, String, Unit> {

    override fun invoke(
        sender: Player,
        context: CommandContext<Player>,
        argument: String
    ) {
        val name: String = context["region"]
        // An unknown name ends the command silently and opens no book.
        val data = RegionManager.getRegion(name, false) ?: return
        sender.inputBook(
            "权重设置",
            false,
            listOf(data.weight.toString()),
            RegionCommandWeightInputCallback(data, sender)
        )
    }

}
