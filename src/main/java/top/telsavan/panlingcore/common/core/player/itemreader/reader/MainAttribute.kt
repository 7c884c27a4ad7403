/*
 * Reads base attack values from item data into the player's DAMAGE_STRENGTH, and mirrors
 * DAMAGE_STRENGTH into a job-specific strength when that value is queried. The two ItemReaderEvent
 * handlers each read one path and add flat (BASE) or multiplying (MULTIPLY) strength under the
 * equipment slot's group. The read handler reacts to AttributeGetEvent and copies the fetched
 * value for alchemists and shooters.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.reader

import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.common.core.player.attribute.SourceType
import top.telsavan.panlingcore.common.core.player.attribute.event.AttributeGetEvent
import top.telsavan.panlingcore.common.core.player.itemreader.event.ItemReaderEvent
import top.telsavan.panlingcore.common.core.player.job.JobType
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.utils.getDouble

object MainAttribute {

    @SubscribeEvent
    fun read(event: AttributeGetEvent) {
        when (event.attributeEnum) {
            AttributeEnum.DAMAGE_STRENGTH -> {
                // Job holds a single value, so at most one of the two checks passes. The fetched
                // value is forced into ARRAY_STRENGTH for alchemists or BOW_STRENGTH for shooters,
                // under group DAMAGE_FROM and named from.
                if (event.playerData.job == JobType.ALCHEMIST) {
                    event.playerData.attribute.addAttribute(
                        "DAMAGE_FROM",
                        AttributeEnum.ARRAY_STRENGTH,
                        event.value,
                        "from",
                        SourceType.FORCE
                    )
                }
                if (event.playerData.job == JobType.SHOOTER) {
                    event.playerData.attribute.addAttribute(
                        "DAMAGE_FROM",
                        AttributeEnum.BOW_STRENGTH,
                        event.value,
                        "from",
                        SourceType.FORCE
                    )
                }
            }
            else -> {}
        }
    }

    @SubscribeEvent
    fun onReadLianDan(event: ItemReaderEvent) {
        val item = event.itemStack
        val atkPt = item.getDouble("PLattributes.base.atk_pt", 0.0)
        // The default is 0.0, so a missing path and an explicit zero both add nothing.
        if (atkPt == 0.0) {
            return
        }
        val playerData = event.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.slot}",
            AttributeEnum.DAMAGE_STRENGTH,
            atkPt,
            "base.atk_pt",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun onReadLianDanM(event: ItemReaderEvent) {
        val item = event.itemStack
        // Works like onReadLianDan but reads the multiply_base path and stores the value as
        // MULTIPLY under its own source name.
        val atkPt = item.getDouble("PLattributes.multiply_base.atk_pt", 0.0)
        if (atkPt == 0.0) {
            return
        }
        val playerData = event.playerData
        playerData.attribute.addAttribute(
            "Equipment_${event.slot}",
            AttributeEnum.DAMAGE_STRENGTH,
            atkPt,
            "multiply_base.atk_pt",
            SourceType.MULTIPLY
        )
    }


}
