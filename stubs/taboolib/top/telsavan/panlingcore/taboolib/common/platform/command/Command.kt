// Replacement for TabooLib's command DSL: headers, bodies, context and the player and int arguments.
package top.telsavan.panlingcore.taboolib.common.platform.command

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import top.telsavan.panlingcore.taboolib.common.platform.ProxyPlayer
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponent
import top.telsavan.panlingcore.taboolib.common.platform.command.component.CommandComponentDynamic
import top.telsavan.panlingcore.taboolib.common.platform.function.adaptPlayer

/**
 * Name only here, while TabooLib's header also takes aliases, description and permission.
 */
annotation class CommandHeader(val name: String)

/** 属性名即子命令名；main 的主体在没有参数时执行 */
@Target(AnnotationTarget.FIELD)
annotation class CommandBody

class SimpleCommandMain(val func: CommandComponent.() -> Unit)

class SimpleCommandBody(val func: CommandComponent.() -> Unit)

fun mainCommand(func: CommandComponent.() -> Unit) = SimpleCommandMain(func)

fun subCommand(func: CommandComponent.() -> Unit) = SimpleCommandBody(func)

class CommandContext<T>(private val arguments: Map<String, String>) {

    operator fun get(id: String): String = arguments.getValue(id)
}

fun CommandContext<*>.player(id: String): ProxyPlayer = adaptPlayer(Bukkit.getPlayerExact(this[id])!!)

fun CommandContext<*>.int(id: String): Int = this[id].toInt()

/** 只接受在线玩家名的参数 */
fun CommandComponent.player(id: String, dynamic: CommandComponentDynamic.() -> Unit = {}) = dynamic(id) {
    check = { _, _, argument -> Bukkit.getPlayerExact(argument) != null }
    dynamic.invoke(this)
}

/** 只接受整数的参数 */
fun CommandComponent.int(id: String, dynamic: CommandComponentDynamic.() -> Unit = {}) = dynamic(id) {
    check = { _, _, argument -> argument.toIntOrNull() != null }
    dynamic.invoke(this)
}
