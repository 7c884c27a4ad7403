// Replacement for TabooLib's command tree: literal sub-commands and dynamic arguments, walked argument by argument.
package top.telsavan.panlingcore.taboolib.common.platform.command.component

import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.command.CommandContext

open class CommandComponent(val name: String) {

    val children = mutableListOf<CommandComponent>()

    var executor: ((CommandSender, CommandContext<CommandSender>, String) -> Unit)? = null

    /**
     * One name only here, while TabooLib's literal also takes aliases and a permission.
     */
    fun literal(name: String, func: CommandComponent.() -> Unit) {
        children += CommandComponent(name).apply(func)
    }

    fun dynamic(id: String, dynamic: CommandComponentDynamic.() -> Unit = {}): CommandComponentDynamic {
        return CommandComponentDynamic(id).apply(dynamic).also { children += it }
    }

    /** T 不符的发送者（如控制台执行 execute<Player>）被拒绝 */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> execute(noinline function: (sender: T, context: CommandContext<T>, argument: String) -> Unit) {
        executor = { sender, context, argument ->
            if (sender is T) {
                function(sender, context as CommandContext<T>, argument)
            } else {
                sender.sendMessage("§c该命令只能由玩家执行")
            }
        }
    }

    open fun accepts(sender: CommandSender, arguments: MutableMap<String, String>, argument: String) = argument == name

    fun run(sender: CommandSender, args: List<String>, arguments: MutableMap<String, String> = mutableMapOf(), argument: String = "") {
        if (args.isEmpty()) {
            val executor = executor ?: return sender.sendMessage("§c缺少参数: ${children.first().name}")
            return executor(sender, CommandContext(arguments), argument)
        }
        val child = children.firstOrNull { it.accepts(sender, arguments, args[0]) }
            ?: return sender.sendMessage("§c无效的参数: ${args[0]}")
        child.run(sender, args.drop(1), arguments, args[0])
    }
}

class CommandComponentDynamic(id: String) : CommandComponent(id) {

    var check: (CommandSender, CommandContext<CommandSender>, String) -> Boolean = { _, _, _ -> true }

    /** uncheck = false 时只接受建议中的参数 */
    @Suppress("UNCHECKED_CAST")
    fun <T> suggestion(uncheck: Boolean = false, function: (sender: T, context: CommandContext<T>) -> List<String>?) {
        if (!uncheck) {
            check = { sender, context, argument -> function(sender as T, context as CommandContext<T>)?.contains(argument) == true }
        }
    }

    override fun accepts(sender: CommandSender, arguments: MutableMap<String, String>, argument: String): Boolean {
        if (!check(sender, CommandContext(arguments), argument)) return false
        arguments[name] = argument
        return true
    }
}
