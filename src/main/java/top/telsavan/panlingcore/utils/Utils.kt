/*
 * Helpers that replace & colour codes with § and send prefixed info, error and title text, and
 * read numeric item values through ItemUtilsJava, defaulting to -1.
 */
package top.telsavan.panlingcore.utils

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

private fun String.colored() = replace('&', '§')

/**
 * Java sees this as infoTo, and the error extension as errorTo, because each extension and its
 * top-level twin below would both compile to the same static signature taking a CommandSender and
 * a String.
 */
@JvmName("infoTo")
fun CommandSender.info(message: String) {
    sendMessage("&8[&a盘灵&8] &7$message".colored())
}

fun info(sender: CommandSender, message: String) = sender.info(message)

@JvmName("errorTo")
fun CommandSender.error(message: String) {
    sendMessage("&8[&c盘灵&8] &c$message".colored())
}

fun error(sender: CommandSender, message: String) = sender.error(message)

fun Player.infoTitle(title: String, subtitle: String) {
    sendTitle(title.colored(), subtitle.colored(), 0, 30, 0)
}

fun ItemStack.getInt(key: String, def: Int = -1) = ItemUtilsJava.getInt(this, key, def)

fun ItemStack.getDouble(key: String, def: Double = -1.0) = ItemUtilsJava.getDouble(this, key, def)
