/*
 * Registers a "player" command with two parts. Its main command shows a generated help. Its attr
 * subcommand takes a target player argument and prints that player's value for every attribute
 * from the cached player data.
 */
package top.telsavan.panlingcore.common.core.player

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.common.core.PlayerManager
import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandBody
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandHeader
import top.telsavan.panlingcore.taboolib.common.platform.command.SimpleCommandBody
import top.telsavan.panlingcore.taboolib.common.platform.command.SimpleCommandMain
import top.telsavan.panlingcore.taboolib.common.platform.command.mainCommand
import top.telsavan.panlingcore.taboolib.common.platform.command.player
import top.telsavan.panlingcore.taboolib.common.platform.command.subCommand
import top.telsavan.panlingcore.taboolib.expansion.createHelper
import top.telsavan.panlingcore.utils.info

@CommandHeader("player")
object PlayerCommand {

    @CommandBody
    val main: SimpleCommandMain = mainCommand {
        createHelper()
    }

    @CommandBody
    val attr: SimpleCommandBody = subCommand {
        player("target"){
            execute<CommandSender> { sender, context, argument ->
                val playerData = PlayerManager.getPlayerData(context.player("target").uniqueId)
                sender.info("玩家"+context.player("target").name+"的属性: ")
                // One info line per AttributeEnum entry, in declaration order, labelled with its
                // display text.
                for (value in AttributeEnum.values()){
                    sender.info(value.display+ ": "+playerData.attribute.getAttribute(value))
                }
            }
        }
    }

}
