/*
 * Every 20-tick period, off the main thread, checks each online player against the "假盘古_复活区"
 * region. While RegionManager reports nobody for "假盘古", it gives each such player a two-minute
 * deadline kept in map and shows a title countdown. When the deadline passes, a submitted task
 * resets the player's spawn point, teleports them to fixed coordinates and drops the entry.
 */
package top.telsavan.panlingcore.function.other

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import org.bukkit.Bukkit
import top.telsavan.panlingcore.common.region.RegionManager
import top.telsavan.panlingcore.taboolib.common.platform.Schedule
import top.telsavan.panlingcore.taboolib.common.platform.function.submit
import top.telsavan.panlingcore.utils.error
import top.telsavan.panlingcore.utils.infoTitle

object JiaPan {

    /**
     * Maps a player UUID to an epoch-millisecond deadline; an entry lasts from the first warning
     * until timeout or until the player leaves the region.
     */
    val map = ConcurrentHashMap<UUID, Long>()

    @Schedule(async = true, period = 20)
    fun update() {
        Bukkit.getOnlinePlayers().forEach {
            val info = RegionManager.getRegion(it.location)
            if (info?.name != "假盘古_复活区") map.remove(it.uniqueId)
            if (info?.name == "假盘古_复活区" && RegionManager.getPeople("假盘古").isEmpty()) {
                val lastTime = System.currentTimeMillis() + 2 * 60 * 1000
                val gets = map[it.uniqueId]
                if (gets == null) {
                    it.error("请尽快复活 将会在2分钟后强制请出.")
                    map[it.uniqueId] = lastTime
                    val has = (lastTime - System.currentTimeMillis()) / 1000
                    it.infoTitle("&c请尽快复活 将会在2分钟后强制请出.", "剩余时间 &e${has}s")
                    return@forEach
                }
                // Integer division truncates, so 400 ms left shows 0 and already triggers removal.
                val has = (map[it.uniqueId]!! - System.currentTimeMillis()) / 1000
                it.infoTitle("&c请尽快复活 将会在2分钟后强制请出.", "剩余时间 &e${has}s")
                if (has <= 0) {
                    // Time is up: move the player back to the fixed spawn point
                    submit {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "spawnpoint ${it.name} 205 54 -1771")
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tp ${it.name} 205 54 -1771")
                        map.remove(it.uniqueId)
                    }
                }
            }
        }
    }

}
