/*
 * Loads oldItemAttribute.yml into the old map when the plugin is enabled, with one OldItemReader
 * for each top-level key.
 */
package top.telsavan.panlingcore.common.core.player.itemreader.reader

import java.util.concurrent.ConcurrentHashMap

import top.telsavan.panlingcore.common.core.player.attribute.AttributeEnum
import top.telsavan.panlingcore.taboolib.common.LifeCycle
import top.telsavan.panlingcore.taboolib.common.platform.Awake
import top.telsavan.panlingcore.taboolib.module.configuration.Config
import top.telsavan.panlingcore.taboolib.module.configuration.ConfigFile

object OldItemManager {

    val old = ConcurrentHashMap<String, OldItemReader>()

    @Config("oldItemAttribute.yml")
    lateinit var config: ConfigFile

    @Awake(LifeCycle.ENABLE)
    fun read() {
        // Clearing first means a repeated call keeps no entries for keys that were removed from
        // the file.
        old.clear()
        for (key in config.getKeys(false)) {
            // For example, the config key a::b is stored in the map as a.b.
            val path = key.replace("::", ".")
            val itemKey = config.getInt("${key}.key", -1)
            val type = config.getString("${key}.type", "NONE")
            val attributeName = config.getString("${key}.attribute", "NONE")
            // AttributeEnum.valueOf throws IllegalArgumentException for text that is not a
            // constant name, which stops the loop at that key.
            old[path] = OldItemReader(itemKey, type!!, AttributeEnum.valueOf(attributeName!!), config.getDouble("${key}.value", 0.0))
        }
    }

}
