/*
 * Event carrying an id and index tied to the ItemReaderEvent they came from.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.event

import top.telsavan.panlingcore.taboolib.platform.type.BukkitProxyEvent

class EnhanceReadEvent(val itemReaderEvent: ItemReaderEvent,val id:Int,val index:Int): BukkitProxyEvent()
