/*
 * Reads and writes custom tag values on Bukkit item stacks through the TabooLib item-tag wrapper.
 * Each method chooses its lookup by the key: a key with a dot uses the deep getters and setters,
 * and any other key uses the top level. Readers return their default, or an empty list, for an air
 * item.
 */
package top.telsavan.panlingcore.utils

import org.bukkit.inventory.ItemStack
import top.telsavan.panlingcore.taboolib.module.nms.ItemTagData
import top.telsavan.panlingcore.taboolib.module.nms.getItemTag
import top.telsavan.panlingcore.taboolib.platform.util.isAir

object ItemUtilsJava {

    /**
     * For a missing key the default is wrapped in ItemTagData, so the caller gets the string
     * "null" unless it passes another default.
     */
    fun getString(item: ItemStack, key: String, def: String = "null"): String {
        if (item.isAir()) return def
        // For example, "display.lore" walks nested compounds, while "level" is read from the top
        // level.
        return if (key.contains(".")) {
            item.getItemTag().getDeepOrElse(key, ItemTagData(def)).asString()
        } else {
            item.getItemTag().getOrElse(key, ItemTagData(def)).asString()
        }
    }

    fun getInt(item: ItemStack, key: String, def: Int = -1): Int {
        if (item.isAir()) return def
        return if (key.contains(".")) {
            item.getItemTag().getDeepOrElse(key, ItemTagData(def)).asInt()
        } else {
            item.getItemTag().getOrElse(key, ItemTagData(def)).asInt()
        }
    }

    fun getDouble(item: ItemStack, key: String, def: Double = -1.0): Double {
        if (item.isAir()) return def
        return if (key.contains(".")) {
            item.getItemTag().getDeepOrElse(key, ItemTagData(def)).asDouble()
        } else {
            item.getItemTag().getOrElse(key, ItemTagData(def)).asDouble()
        }
    }

    fun getStringList(item: ItemStack, key: String): List<String> {
        if (item.isAir()) return listOf()
        return if (key.contains(".")) {
            // Gives an empty list when the key is missing or asList yields null; otherwise each
            // element is converted with asString.
            item.getItemTag().getDeep(key)?.asList()?.map { it.asString() } ?: listOf()
        } else {
            item.getItemTag()[key]?.asList()?.map { it.asString() } ?: listOf()
        }
    }

    fun getDoubleList(item: ItemStack, key: String): List<Double> {
        if (item.isAir()) return listOf()
        return if (key.contains(".")) {
            item.getItemTag().getDeep(key)?.asList()?.map { it.asDouble() } ?: listOf()
        } else {
            item.getItemTag()[key]?.asList()?.map { it.asDouble() } ?: listOf()
        }
    }

    fun getIntList(item: ItemStack, key: String): List<Int> {
        if (item.isAir()) return listOf()
        return if (key.contains(".")) {
            item.getItemTag().getDeep(key)?.asList()?.map { it.asInt() } ?: listOf()
        } else {
            item.getItemTag()[key]?.asList()?.map { it.asInt() } ?: listOf()
        }
    }

    /**
     * A null value removes the key instead of storing it; this method does not check for an air
     * item.
     */
    fun set(item: ItemStack, key: String, value: Any?) {
        val data = item.getItemTag()
        if (key.contains(".")) {
            if (value == null) data.removeDeep(key) else data.putDeep(key, value)
        } else {
            if (value == null) data.remove(key) else data.put(key, value)
        }
        // Writes the edited tag back onto the item, so a put or a removal is saved in one step.
        data.saveTo(item)
    }
}
