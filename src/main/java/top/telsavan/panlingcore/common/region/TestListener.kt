/*
 * Registers a handler for RegionJoinEvent whose body is empty, so the event triggers no action
 * here.
 */
package top.telsavan.panlingcore.common.region

import top.telsavan.panlingcore.common.region.event.RegionJoinEvent
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent

object TestListener {

    @SubscribeEvent
    fun onJoin(event: RegionJoinEvent) {
    }

}
