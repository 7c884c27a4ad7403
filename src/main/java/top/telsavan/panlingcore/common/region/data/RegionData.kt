/*
 * Holds a named region outlined by a serializable list of points, tests locations against it
 * through PolygonAPI, and fires a join or leave event for a player when the Cooldown checks pass.
 */
package top.telsavan.panlingcore.common.region.data

import kotlinx.serialization.Serializable
import org.bukkit.Location
import org.bukkit.entity.Player
import top.telsavan.panlingcore.common.region.PolygonAPI
import top.telsavan.panlingcore.common.region.event.RegionJoinEvent
import top.telsavan.panlingcore.common.region.event.RegionLevelEvent
import top.telsavan.panlingcore.utils.other.Cooldown
import top.telsavan.panlingcore.utils.serializable.LocationSerializable

@Serializable
data class RegionData(
    val name: String,
    val points: MutableList<@Serializable(with = LocationSerializable::class) Location> = ArrayList(),
    var weight: Int = 0,
    var edit: Boolean = false,
    var group: List<String> = ArrayList(),
) {
    fun checkIsInPolygon(player: Player): Boolean {
        val location = player.location
        return checkIsInPolygon(location)
    }

    /**
     * Uses the current points list on every call, so edits to points apply to the next check.
     */
    fun checkIsInPolygon(location: Location): Boolean {
        return PolygonAPI.checkIsInPolygon(location, points)
    }

    fun runJoin(player: Player) {
        // The event fires only if both this player-wide key and the per-player, per-region key
        // below pass Cooldown.check.
        if (!Cooldown.check("NO_JOIN_${player.uniqueId}")) return
        if (Cooldown.check("${player.uniqueId}_${name}_JOIN", 40)){
            RegionJoinEvent(player ,this).call()
        }
    }

    fun runLeave(player: Player) {
        if (!Cooldown.check("NO_LEAVE_${player.uniqueId}")) return
        // The _Leave suffix keeps this key separate from the _JOIN key for the same player and
        // region.
        if (Cooldown.check("${player.uniqueId}_${name}_Leave", 40)){
            RegionLevelEvent(player ,this).call()
        }
    }
}
