// Replacement for TabooLib's ProxyPlayer and ProxyParticle over the Bukkit player.
package top.telsavan.panlingcore.taboolib.common.platform

import java.util.UUID
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.util.Location

class ProxyPlayer(val player: Player) {
    val uniqueId: UUID get() = player.uniqueId
    val name: String get() = player.name
}

enum class ProxyParticle {
    END_ROD;

    fun sendTo(player: ProxyPlayer, location: Location, count: Int = 1) {
        player.player.spawnParticle(name, location.x, location.y, location.z, count)
    }
}
