/*
 * Sets up the region argument of the weight command: completion lists the region names, and
 * running the command lets the player edit that region's weight.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponentDynamic

internal object RegionCommandWeightDynamic : Function1<CommandComponentDynamic, Unit> {

    override fun invoke(dynamic: CommandComponentDynamic) {
        dynamic.suggestion<CommandSender>(false, RegionCommandWeightSuggestion)
        dynamic.execute(RegionCommandWeightExecute)
    }

}
