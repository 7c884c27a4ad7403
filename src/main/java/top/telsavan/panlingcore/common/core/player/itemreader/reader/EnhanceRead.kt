/*
 * Turns the numbered enhancement ids stored on an item into attribute bonuses for the player
 * reading it. For each ItemReaderEvent, onRadLore checks four enhancement slots and fires one
 * EnhanceReadEvent for each filled slot. Every handler below receives every such event and keeps
 * only the ids it knows, doing nothing for the rest. Each match adds a fixed value to the player's
 * attributes under the equipment slot's group, with the enhancement index in the source name.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.reader

import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.common.core.player.attribute.SourceType
import top.telsavan.panlingcore.common.core.player.itemreader.event.EnhanceReadEvent
import top.telsavan.panlingcore.common.core.player.itemreader.event.ItemReaderEvent
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.utils.getInt

object EnhanceRead {

    @SubscribeEvent
    fun onRadLore(event: ItemReaderEvent) {
        // Enhancement slots are numbered 1 to 4 and read from keys enhance1_id through
        // enhance4_id; the loop index becomes EnhanceReadEvent.index.
        for (i in 1..4) {
            val id = event.itemStack.getInt("enhance${i}_id")
            // An id of -1 means the slot is empty, so no event is fired for it and the later slots
            // are still checked.
            if (id == -1) {
                continue
            }
            EnhanceReadEvent(event, id, i).call()
        }
    }

    @SubscribeEvent
    fun on12(event: EnhanceReadEvent) {
        // Ids 12, 13 and 14 map to strength 1.0, 2.0 and 3.0, and any other id returns before
        // touching player data. Example: id 13 in enhancement slot 2 of the item in slot X adds
        // DAMAGE_STRENGTH 2.0 to group Equipment_X, named enhance_2, as SourceType.LAST.
        val strength = when (event.id) {
            12 -> 1.0
            13 -> 2.0
            14 -> 3.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.itemReaderEvent.slot}",
            AttributeEnum.DAMAGE_STRENGTH,
            strength,
            "enhance_${event.index}",
            SourceType.LAST
        )
    }

    @SubscribeEvent
    fun on22(event: EnhanceReadEvent) {
        // Ids 20, 21 and 22 give 10, 20 and 30 health, added as SourceType.LAST like the strength
        // bonuses.
        val hp = when (event.id) {
            20 -> 10.0
            21 -> 20.0
            22 -> 30.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.itemReaderEvent.slot}",
            AttributeEnum.HEALTH,
            hp,
            "enhance_${event.index}",
            SourceType.LAST
        )
    }

    @SubscribeEvent
    fun on23(event: EnhanceReadEvent) {
        // Ids 23 and 24 give 5.0 and 10.0 COOLDOWN_SPEED as MULTIPLY; on27 adds the same values to
        // the same attribute for ids 27 and 28.
        val cool = when (event.id) {
            23 -> 5.0
            24 -> 10.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.itemReaderEvent.slot}",
            AttributeEnum.COOLDOWN_SPEED,
            cool,
            "enhance_${event.index}",
            SourceType.MULTIPLY
        )
    }

    @SubscribeEvent
    fun on24(event: EnhanceReadEvent) {
        // Ids 25 and 26 give 5.0 and 10.0 ARRAY_SAVE, as MULTIPLY.
        val cool = when (event.id) {
            25 -> 5.0
            26 -> 10.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.itemReaderEvent.slot}",
            AttributeEnum.ARRAY_SAVE,
            cool,
            "enhance_${event.index}",
            SourceType.MULTIPLY
        )
    }

    @SubscribeEvent
    fun on27(event: EnhanceReadEvent) {
        val cool = when (event.id) {
            27 -> 5.0
            28 -> 10.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.itemReaderEvent.slot}",
            AttributeEnum.COOLDOWN_SPEED,
            cool,
            "enhance_${event.index}",
            SourceType.MULTIPLY
        )
    }

    @SubscribeEvent
    fun on39(event: EnhanceReadEvent) {
        // Only id 39 matches here; the when has no else branch, so any other id passes through
        // with no effect.
        when (event.id) {
            39 -> {
                val strength = 20.0
                val playerData = event.itemReaderEvent.playerData
                playerData.attribute.addAttribute(
                    "Equipment_${event.itemReaderEvent.slot}",
                    AttributeEnum.DAMAGE_STRENGTH,
                    strength,
                    "enhance_${event.index}",
                    SourceType.MULTIPLY
                )
            }
        }
    }

    @SubscribeEvent
    fun on40(event: EnhanceReadEvent) {
        when (event.id) {
            40 -> {
                val strength = 20.0
                val playerData = event.itemReaderEvent.playerData
                playerData.attribute.addAttribute(
                    "Equipment_${event.itemReaderEvent.slot}",
                    AttributeEnum.ARRAY_SAVE,
                    strength,
                    "enhance_${event.index}",
                    SourceType.MULTIPLY
                )
            }
        }
    }

    @SubscribeEvent
    fun on36(event: EnhanceReadEvent) {
        when (event.id) {
            // Ids 36 and 37 both add the same 20.0 DAMAGE_ADD, as MULTIPLY.
            36, 37 -> {
                val strength = 20.0
                val playerData = event.itemReaderEvent.playerData
                playerData.attribute.addAttribute(
                    "Equipment_${event.itemReaderEvent.slot}",
                    AttributeEnum.DAMAGE_ADD,
                    strength,
                    "enhance_${event.index}",
                    SourceType.MULTIPLY
                )
            }
        }
    }

}
