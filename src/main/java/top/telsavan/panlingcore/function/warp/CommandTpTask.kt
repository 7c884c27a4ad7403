/*
 * Holds a player and a destination so that a scheduled platform task can teleport the player when
 * it runs; the task handle itself goes unused.
 */
package top.telsavan.panlingcore.function.warp

import org.bukkit.Location
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.service.PlatformExecutor

internal class CommandTpTask(
    private val sender: Player,
    private val target: Location,
) : (PlatformExecutor.PlatformTask) -> Unit {
    override fun invoke(task: PlatformExecutor.PlatformTask) {
        sender.teleport(target)
    }

}
