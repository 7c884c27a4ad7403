/*
 * Keeps all regions in a memory map keyed by name. The map is filled from JSON files under
 * data/region/ when the plugin enables, and each entry is written back to its own file when it
 * disables. Location lookups choose the highest-weight region that is not in edit mode and
 * contains the point.
 */
package top.telsavan.panlingcore.common.region

import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player

import top.telsavan.panlingcore.PanLingCore
import top.telsavan.panlingcore.common.region.data.RegionData
import top.telsavan.panlingcore.taboolib.common.LifeCycle
import top.telsavan.panlingcore.taboolib.common.io.newFile
import top.telsavan.panlingcore.taboolib.common.platform.Awake
import top.telsavan.panlingcore.taboolib.common.platform.function.dataFolder

object RegionManager {

    /**
     * Keyed by RegionData.name; lookups, deletion and file names all use this key.
     */
    val region = ConcurrentHashMap<String, RegionData>()

    public val editor = mutableMapOf<UUID, String>()

    @Awake(LifeCycle.ENABLE)
    fun load() {
        val folder = newFile(dataFolder, "data/region/", create = false, folder = true)
        folder.listFiles()?.forEach {
            if (!it.exists()) {
                return
            }

            // The key comes from the name inside the JSON, not from the file name.
            PanLingCore.json.decodeFromString(RegionData.serializer(), it.readText()).also { data ->
                region[data.name] = data
            }
        }
    }

    @Awake(LifeCycle.DISABLE)
    fun save() {
        region.forEach { key, value ->
            val file = newFile(dataFolder, "data/region/${key}.json")
            file.writeText(PanLingCore.json.encodeToString(RegionData.serializer(), value))
        }
    }

    fun delete(id: String) {
        region.remove(id)
        File(dataFolder, "data/region/${id}.json").delete()
    }

    /**
     * Writes one region to disk without adding it to the map, and the disable-time save writes
     * only mapped regions.
     */
    fun save(data: RegionData) {
        val newFile = newFile(dataFolder, "data/region/${data.name}.json")
        newFile.writeText(PanLingCore.json.encodeToString(RegionData.serializer(), data))
    }

    fun getRegion(location: Location): RegionData? {
        // With overlapping regions of weight 5 and 2, the weight-5 region is returned.
        return region.values.sortedByDescending { it.weight }.find { !it.edit && it.checkIsInPolygon(location) }
    }

    fun getRegion(): Map<String, RegionData> {
        return region
    }

    fun getRegion(name: String, create: Boolean): RegionData? {
        // getOrPut inserts RegionData(name) only if no entry exists yet; without create, a missing
        // name gives null.
        return region[name] ?: if (create) region.getOrPut(name) {RegionData(name)} else null
    }

    fun getPeople(region: String): List<Player> {
        // Players inside a higher-weight overlapping region are not counted.
        return Bukkit.getOnlinePlayers().filter { getRegion(it.location)?.name == region }
    }

}
