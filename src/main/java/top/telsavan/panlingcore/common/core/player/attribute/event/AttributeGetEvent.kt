package top.telsavan.panlingcore.common.core.player.attribute.event

import top.telsavan.panlingcore.common.core.player.PlayerData
import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.taboolib.platform.type.BukkitProxyEvent

/**
 * 获取属性值事件
 */
class AttributeGetEvent(val playerData: PlayerData, val attributeEnum: AttributeEnum, var value: Double): BukkitProxyEvent()
