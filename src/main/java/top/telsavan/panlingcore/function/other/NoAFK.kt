/*
 * Once per 20-tick period, off the main thread, gives each online player inside a region whose
 * group contains "奖励区" a two-minute deadline on first detection. It then shows a countdown title
 * on every pass. At zero, console commands reset the player's spawn point and position to fixed
 * coordinates. Leaving such regions clears save, so re-entering restarts the timer.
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

object NoAFK {
    val map = ConcurrentHashMap<UUID, Long>()

    /**
     * An entry marks a player already warned during the current stay, so moving between reward
     * regions keeps the first deadline.
     */
    val save = ConcurrentHashMap<UUID, String>()

    @Schedule(async = true, period = 20)
    fun update() {
        Bukkit.getOnlinePlayers().forEach {
            val info = RegionManager.getRegion(it.location)
            if (info == null || !info.group.contains("奖励区")) {
                save.remove(it.uniqueId)
                return@forEach
            }
            if (!save.containsKey(it.uniqueId)) {
                save[it.uniqueId] = info.name
                val lastTime = System.currentTimeMillis() + 2 * 60 * 1000
                map[it.uniqueId] = lastTime
                it.error("请尽快领取奖励并离开 将会在2分钟后强制请出.")
            }
            // The first pass shows 120s, because the deadline is now plus 120000 ms.
            submit {
                val lastTime = map[it.uniqueId]!!
                val has = (lastTime - System.currentTimeMillis()) / 1000
                it.infoTitle("&c请尽快领取奖励并离开 将会在2分钟后强制请出.", "剩余时间 &e${has}s")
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
