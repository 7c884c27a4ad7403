/*
 * Holds a serializable per-player record keyed by UUID, whose update refreshes the attributes
 * first and then the job taken from the online player.
 */
package top.telsavan.panlingcore.common.core.player

import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.entity.Player

import kotlinx.serialization.Serializable

import top.telsavan.panlingcore.common.core.PlayerManager
import top.telsavan.panlingcore.common.core.player.attribute.AttributeData
import top.telsavan.panlingcore.common.core.player.job.JobType
import top.telsavan.panlingcore.utils.serializable.UUIDSerializable

@Serializable
data class PlayerData(
    @Serializable(with = UUIDSerializable::class)
    val target: UUID,
    var job: JobType = JobType.NONE,
    var name: String = "none",
    val attribute: AttributeData,
) {
    /**
     * Looked up again on every access, so this is null while the player is offline.
     */
    val player: Player?
        get() = Bukkit.getPlayer(target)

    fun update() {
        attribute.update()
        updateJob()
    }

    fun updateJob() {
        // An offline player keeps the previously stored job unchanged.
        player?.let {
            job = PlayerManager.getJob(it)
        }
    }
}
