/*
 * Serves as the main class in place of StandInServer.main. It registers listeners that print one
 * [probe] line for each SXItemInteractEvent, RegionJoinEvent and RegionLevelEvent, then hands over
 * to StandInServer.main, so tests can read the events from the output. RegionLevelEvent is printed
 * as "leave".
 */
package top.telsavan.panlingcore

import org.bukkit.Bukkit
import org.bukkit.StandInServer
import top.telsavan.panlingcore.common.region.event.RegionJoinEvent
import top.telsavan.panlingcore.common.region.event.RegionLevelEvent
import top.telsavan.panlingcore.function.sxitem.SXItemInteractEvent

/**
 * 像另一个插件那样监听本插件的事件，再启动替代服务器
 */
object Probe {

    @JvmStatic
    fun main(args: Array<String>) {
        Bukkit.registerEvent(SXItemInteractEvent::class.java) {
            val event = it as SXItemInteractEvent
            Bukkit.print("[probe] SXItemInteractEvent ${event.player.name} ${event.item.type} ${event.ig.key} ${event.source.action}")
        }
        Bukkit.registerEvent(RegionJoinEvent::class.java) {
            val event = it as RegionJoinEvent
            Bukkit.print("[probe] join ${event.player.name} ${event.regionData.name}")
        }
        Bukkit.registerEvent(RegionLevelEvent::class.java) {
            val event = it as RegionLevelEvent
            Bukkit.print("[probe] leave ${event.player.name} ${event.regionData.name}")
        }
        StandInServer.main(args)
    }
}
