/*
 * Rebuilds each tracked player's equipment attributes from the items in configured inventory
 * slots, on a schedule with period 20. Every slot has its equipment source cleared first, so old
 * values never linger; only an item that is not air and meets its level limit then fires
 * ItemReaderEvent, and the subscribed readers add fresh values.
 */
package top.telsavan.panlingcore.common.core.player.itemreader

import top.telsavan.panlingcore.common.core.PlayerManager
import top.telsavan.panlingcore.common.core.player.PlayerData
import top.telsavan.panlingcore.common.core.player.attribute.AttributeManager
import top.telsavan.panlingcore.common.core.player.itemreader.event.ItemReaderEvent
import top.telsavan.panlingcore.taboolib.common.platform.Schedule
import top.telsavan.panlingcore.taboolib.module.configuration.Config
import top.telsavan.panlingcore.taboolib.module.configuration.ConfigFile
import top.telsavan.panlingcore.taboolib.platform.util.isAir
import top.telsavan.panlingcore.utils.getInt

object ItemReader {

    @Config("itemreader.yml")
    lateinit var config: ConfigFile
        private set

    @Schedule(period = 20)
    fun test() {
        for ((uuid, playerData) in PlayerManager.players) {
            ItemReader.update(playerData)
        }
    }

    fun update(playerData: PlayerData) {
        val player = playerData.player ?: return
        // Slots come from the integer list "Reade" in itemreader.yml, and a player whose
        // PlayerData has no player is skipped entirely.
        for (slot in config.getIntegerList("Reade")) {
            val item = player.inventory.getItem(slot)
            //空气检查
            if (item == null) {
                playerData.attribute.clearSource(AttributeManager.EquipmentAttribute(slot))
                continue
            }
            if (item.isAir()){
                playerData.attribute.clearSource(AttributeManager.EquipmentAttribute(slot))
                continue
            }
            // 等级检查
            val level: Int = item.getInt("limit_lvl", -1)
            // A limit_lvl of -1 means no requirement. For example, with limit 30 and player level
            // 25, the slot is cleared and no event fires.
            if (level != -1) {
                if (player.level < level) {
                    playerData.attribute.clearSource(AttributeManager.EquipmentAttribute(slot))
                    continue
                }
            }
            playerData.attribute.clearSource(AttributeManager.EquipmentAttribute(slot))
            ItemReaderEvent(playerData, slot, item).call()
        }
    }
}
