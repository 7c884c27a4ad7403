// Replacement for TabooLib's createHelper: the main command lists its sub-commands.
package top.telsavan.panlingcore.taboolib.expansion

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponent

fun CommandComponent.createHelper() {
    execute<CommandSender> { sender, _, _ ->
        sender.sendMessage("§7命令 /$name 的子命令:")
        children.forEach { sender.sendMessage("§7 /$name §f${it.name}") }
    }
}
