/*
 * Carries one enchant read from an item, as id, level and weapon/armor kind, back to its
 * ItemReaderEvent.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.event

import top.telsavan.panlingcore.taboolib.platform.type.BukkitProxyEvent

class EnchantReadEvent( val itemReaderEvent: ItemReaderEvent,val id:Int,val level:Int, val type:EnchantType): BukkitProxyEvent()
