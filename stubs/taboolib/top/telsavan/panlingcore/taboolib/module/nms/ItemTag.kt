// Replacement for TabooLib's item tag: reads and writes the stand-in ItemStack's tag map, dotted keys as nested maps.
package top.telsavan.panlingcore.taboolib.module.nms

import org.bukkit.inventory.ItemStack

/**
 * Wraps the item's own tag map, so edits show at once; TabooLib's getItemTag reads a copy that
 * needs saveTo.
 */
fun ItemStack.getItemTag() = ItemTag(tag)

class ItemTagData(val value: Any) {

    fun asString() = value.toString()

    fun asInt() = (value as? Number)?.toInt() ?: value.toString().toDoubleOrNull()?.toInt() ?: 0

    fun asDouble() = (value as? Number)?.toDouble() ?: value.toString().toDoubleOrNull() ?: 0.0

    fun asList() = (value as List<*>).map { ItemTagData(it!!) }
}

@Suppress("UNCHECKED_CAST")
class ItemTag(private val data: MutableMap<String, Any?>) {

    operator fun get(key: String) = data[key]?.let(::ItemTagData)

    fun getOrElse(key: String, def: ItemTagData) = get(key) ?: def

    fun getDeep(key: String): ItemTagData? {
        return key.split('.').fold<String, Any?>(data) { node, k -> (node as? Map<*, *>)?.get(k) }?.let(::ItemTagData)
    }

    fun getDeepOrElse(key: String, def: ItemTagData) = getDeep(key) ?: def

    fun put(key: String, value: Any) {
        data[key] = value
    }

    fun remove(key: String) {
        data.remove(key)
    }

    fun putDeep(key: String, value: Any) {
        val parent = key.split('.').dropLast(1).fold(data) { node, k ->
            node.getOrPut(k) { hashMapOf<String, Any?>() } as MutableMap<String, Any?>
        }
        parent[key.substringAfterLast('.')] = value
    }

    fun removeDeep(key: String) {
        val parent = key.split('.').dropLast(1).fold<String, Any?>(data) { node, k -> (node as? Map<*, *>)?.get(k) }
        (parent as? MutableMap<String, Any?>)?.remove(key.substringAfterLast('.'))
    }

    /** 写回物品；取自同一物品时已经生效 */
    fun saveTo(item: ItemStack) {
        if (item.tag === data) return
        item.tag.clear()
        item.tag.putAll(data)
    }
}
