/*
 * Sets up the region argument of the remove command: tab completion lists the stored region names,
 * and running the command deletes the named region.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponentDynamic

internal object RegionCommandRemoveDynamic : Function1<CommandComponentDynamic, Unit> {

    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.suggestion<CommandSender>(false, RegionCommandRemoveSuggestion)
        dynamic.execute(RegionCommandRemoveExecute)
    }

}
