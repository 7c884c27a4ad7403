/*
 * Bundles a player with a region's data into a BukkitProxyEvent that listeners can receive.
 */
package top.telsavan.panlingcore.common.region.event

import org.bukkit.entity.Player
import top.telsavan.panlingcore.common.region.data.RegionData
import top.telsavan.panlingcore.taboolib.platform.type.BukkitProxyEvent

class RegionJoinEvent(
    val player: Player,
    val regionData: RegionData,
) : BukkitProxyEvent()
