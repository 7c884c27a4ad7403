/*
 * Deletes the region named by the command's region argument and confirms the deletion to the
 * sender.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandContext
import top.telsavan.panlingcore.utils.info

internal object RegionCommandRemoveExecute : Function3<CommandSender, CommandContext<CommandSender>, String, Unit> {


    override fun invoke(
        sender: CommandSender,
        context: CommandContext<CommandSender>,
        argument: String
    ) {
        val name: String = context["region"]
        // An unknown name ends the command silently, with nothing deleted and no reply; the delete
        // uses the name stored on the region that was found.
        val data = RegionManager.getRegion(name, false) ?: return
        RegionManager.delete(data.name)
        info(
            sender,
            "区域 &f${data.name}&8 已删除"
        )
    }

}
