/*
 * Turns an item's stored enchant id and level into attribute values for the slot it sits in.
 * onRadLore handles each ItemReaderEvent, classifies the item as armor or weapon, and fires one
 * EnchantReadEvent. Every handler below receives that same event and acts only on its own id and
 * kind, so ids 1 to 4 give different attributes on armor and on weapons. Each handler maps levels
 * 1 to 3 to a value and adds nothing for any other level; all values go under the key "Equipment_"
 * plus the slot number with source type BASE.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.reader

import org.bukkit.inventory.ItemStack
import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.common.core.player.attribute.SourceType
import top.telsavan.panlingcore.common.core.player.itemreader.event.EnchantReadEvent
import top.telsavan.panlingcore.common.core.player.itemreader.event.EnchantType
import top.telsavan.panlingcore.common.core.player.itemreader.event.ItemReaderEvent
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.utils.getInt

object EnchantRead {

    @SubscribeEvent
    fun onRadLore(event: ItemReaderEvent) {
        val item = event.itemStack
        // 获取附魔
        val id: Int = item.getInt("enchant_id")
        val level: Int = item.getInt("enchant_lvl")
        // An enchant id of -1 ends the read, so no EnchantReadEvent is fired for this item.
        if (item.getInt("enchant_id") == -1) {
            return
        }
        val type: EnchantType = getType(item)
        EnchantReadEvent(event, id, level, type).call()
    }
    /**
     * Sorting goes by material name alone. DIAMOND_CHESTPLATE contains "_CHESTPLATE" and counts as
     * ARMOR, while BOW, SHIELD or ELYTRA match none of the four suffixes and count as WEAPONS.
     */
    fun getType(itemStack: ItemStack) : EnchantType{
        val value =itemStack.type.name
        return if (value.contains("_HELMET")
            || value.contains("_CHESTPLATE")
            || value.contains("_LEGGINGS")
            || value.contains("_BOOTS")){
            EnchantType.ARMOR
        }else{
            EnchantType.WEAPONS
        }
    }

    @SubscribeEvent
    fun on1A(event: EnchantReadEvent) {
        if (event.id != 1) {
            return
        }
        if (event.type != EnchantType.ARMOR) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 4.0
            2 -> 8.0
            3 -> 12.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.DEFENDS_ALL, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on2A(event: EnchantReadEvent) {
        if (event.id != 2) {
            return
        }
        if (event.type != EnchantType.ARMOR) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 16.0
            2 -> 32.0
            3 -> 64.0
            else -> return
        }
        val time: Double = when (event.level) {
            1 -> 45.0
            2 -> 60.0
            3 -> 75.0
            else -> return
        }

        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.DEFENDS_FIRE, value, "enchant",
            SourceType.BASE
        )
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.DEFENDS_FIRE_TIME, time, "enchant_time",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on3A(event: EnchantReadEvent) {
        if (event.id != 3) {
            return
        }
        if (event.type != EnchantType.ARMOR) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 8.0
            2 -> 16.0
            3 -> 32.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.DEFENDS_BOW, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on4A(event: EnchantReadEvent) {
        if (event.id != 4) {
            return
        }
        if (event.type != EnchantType.ARMOR) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 15.0
            2 -> 30.0
            3 -> 45.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData

        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.DAMAGE_REBOUND, value, "enchant",
            SourceType.BASE
        )
    }

    //武器 weapons
    @SubscribeEvent
    fun on1W(event: EnchantReadEvent) {
        if (event.id != 1) {
            return
        }
        if (event.type != EnchantType.WEAPONS) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 1.0
            2 -> 2.0
            3 -> 4.5
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.WEAPONS_STRENGTH, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on2W(event: EnchantReadEvent) {
        if (event.id != 2) {
            return
        }
        if (event.type != EnchantType.WEAPONS) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 1.0
            2 -> 2.0
            3 -> 3.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.BOW_STRENGTH, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on3W(event: EnchantReadEvent) {
        if (event.id != 3) {
            return
        }
        if (event.type != EnchantType.WEAPONS) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 5.0
            2 -> 10.0
            3 -> 15.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.MOVE_SPEED, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on4W(event: EnchantReadEvent) {
        if (event.id != 4) {
            return
        }
        if (event.type != EnchantType.WEAPONS) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 50.0
            2 -> 70.0
            3 -> 100.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.REPULSE_RESISTANCE, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on5W(event: EnchantReadEvent) {
        if (event.id != 5) {
            return
        }
        if (event.type != EnchantType.WEAPONS) {
            return
        }
        val value: Double = when (event.level) {
            1 -> 1.0
            2 -> 2.0
            3 -> 3.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.ARRAY_STRENGTH, value, "enchant",
            SourceType.BASE
        )
    }

    @SubscribeEvent
    fun on61W(event: EnchantReadEvent) {
        val value: Double = when (event.id) {
            61 -> 80.0
            62 -> 100.0
            else -> return
        }
        val playerData = event.itemReaderEvent.playerData
        playerData.attribute.addAttribute("Equipment_${event.itemReaderEvent.slot}", AttributeEnum.ARRAY_SAVE, value, "enchant",
            SourceType.BASE
        )
    }
}
