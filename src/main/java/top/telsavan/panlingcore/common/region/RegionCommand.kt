/*
 * Registers a "region" command whose bare form prints a generated help listing and whose
 * subcommands act on regions held by RegionManager. Creating hands the player a marked stick and
 * links the player to the region in RegionManager.editor, while group editing opens a book
 * prefilled with the region's group list and saves on submit.
 */
package top.telsavan.panlingcore.common.region

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandBody
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandHeader
import top.telsavan.panlingcore.taboolib.common.platform.command.mainCommand
import top.telsavan.panlingcore.taboolib.common.platform.command.subCommand
import top.telsavan.panlingcore.taboolib.expansion.createHelper
import top.telsavan.panlingcore.taboolib.library.xseries.XMaterial
import top.telsavan.panlingcore.taboolib.platform.util.buildItem
import top.telsavan.panlingcore.taboolib.platform.util.giveItem
import top.telsavan.panlingcore.taboolib.platform.util.inputBook
import top.telsavan.panlingcore.utils.info

//region 命令
@CommandHeader(name = "region")
object RegionCommand {

    @CommandBody
    val main = mainCommand {
        // 主体
        createHelper()
    }

    //创建或编辑区域，发放区域法杖
    @CommandBody
    val create = subCommand {
        dynamic("region") {
            // With uncheck true the typed name need not match a suggestion, so names not yet in
            // RegionManager.region are accepted.
            suggestion<CommandSender> (uncheck = true){_,_->
                RegionManager.region.map { it.key }
            }
            execute<Player> { sender, context, argument ->
                val name = context["region"]
                // A null result ends the command with no message and no item.
                val data = RegionManager.getRegion(name, true)?:return@execute
                val item = buildItem(XMaterial.STICK) {
                    this.name = "&e区域法杖:&a $name"
                    lore += "&fRegionEdit"
                    lore += "&f${data.name}"
                    colored()
                }
                sender.giveItem(item)
                info(sender,"左键点击地面添加节点，右键删除上一节点")
                // The edit flag and the editor entry are set only after the stick is given; the
                // map is keyed by player UUID, so a later create replaces that player's earlier
                // region name.
                data.edit = true
                RegionManager.editor[sender.uniqueId] = name
            }
        }
    }

    @CommandBody
    val group = subCommand {
        dynamic("region") {
            // Here uncheck is false, so only names among the suggestions are accepted.
            suggestion<CommandSender> (uncheck = false){_,_->
                RegionManager.region.map { it.key }
            }
            execute<Player> { sender, context, argument ->
                val name = context["region"]
                val data = RegionManager.getRegion(name,false)?:return@execute
                sender.inputBook("领地组设置", origin = data.group) {
                    // The book's lines replace the whole group list before the region is saved.
                    data.group = it.toMutableList()
                    RegionManager.save(data)
                    info(sender,"修改完成!")
                }
            }

        }
    }

    @CommandBody
    val weight = subCommand(RegionCommandWeightClosure)

    @CommandBody
    val remove = subCommand(RegionCommandRemoveClosure)

}
