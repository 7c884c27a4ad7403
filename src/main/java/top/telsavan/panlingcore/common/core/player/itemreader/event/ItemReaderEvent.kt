/*
 * Fired once per read slot whose item passed the checks; listeners read the item and add
 * attributes under that slot.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.event

import org.bukkit.inventory.ItemStack
import top.telsavan.panlingcore.common.core.player.PlayerData
import top.telsavan.panlingcore.taboolib.platform.type.BukkitProxyEvent

class ItemReaderEvent(val playerData: PlayerData, val slot: Int, val itemStack: ItemStack): BukkitProxyEvent()
