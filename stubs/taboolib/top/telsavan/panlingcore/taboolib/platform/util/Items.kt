// Replacement for TabooLib's Bukkit item, player, event and location helpers.
package top.telsavan.panlingcore.taboolib.platform.util

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.inventory.ItemStack
import top.telsavan.panlingcore.taboolib.common.util.Location
import top.telsavan.panlingcore.taboolib.library.xseries.XMaterial

class ItemBuilder(private val material: XMaterial) {

    var name: String? = null

    val lore = mutableListOf<String>()

    fun colored() {
        // Every '&' is replaced here, while Bukkit's translateAlternateColorCodes changes '&' only
        // before a colour code.
        name = name?.replace('&', '§')
        lore.replaceAll { it.replace('&', '§') }
    }

    fun build() = ItemStack(material.parseMaterial()).also {
        it.name = name
        it.lore += lore
    }
}

fun buildItem(material: XMaterial, builder: ItemBuilder.() -> Unit = {}) = ItemBuilder(material).apply(builder).build()

fun ItemStack?.isAir() = this == null || type == Material.AIR

fun ItemStack.hasLore(expect: String) = lore.any { it.contains(expect) }

fun Player.giveItem(item: ItemStack) {
    inventory.addItem(item)
}

/** 是否移动了位置（而不只是转动视角） */
fun PlayerMoveEvent.isMovement(): Boolean {
    val to = to ?: return false
    return from.x != to.x || from.y != to.y || from.z != to.z
}

fun org.bukkit.Location.toProxyLocation() = Location(world?.name, x, y, z, yaw, pitch)

fun Location.toBukkitLocation() = org.bukkit.Location(world?.let(Bukkit::getWorld), x, y, z, yaw, pitch)
