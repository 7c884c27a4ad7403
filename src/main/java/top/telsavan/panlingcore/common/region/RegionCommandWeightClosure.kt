/*
 * Attaches the region-name argument to the weight subcommand and hands its setup to
 * RegionCommandWeightDynamic.
 */
package top.telsavan.panlingcore.common.region

import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponent

internal object RegionCommandWeightClosure : Function1<CommandComponent, Unit> {
    override fun invoke(subCommand: CommandComponent) {
        subCommand.dynamic("region", dynamic = RegionCommandWeightDynamic)
    }

}
