// Replacement for TabooLib's platform functions: data folder, task submission, player adapter.
package top.telsavan.panlingcore.taboolib.common.platform.function

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import top.telsavan.panlingcore.taboolib.common.platform.ProxyPlayer
import top.telsavan.panlingcore.taboolib.common.platform.service.PlatformExecutor.PlatformTask
import top.telsavan.panlingcore.taboolib.platform.BukkitPlugin

val dataFolder: File
    get() = BukkitPlugin.instance.dataFolder

/** delay tick 后在服务器线程执行一次 */
fun submit(delay: Long = 0, executor: PlatformTask.() -> Unit): PlatformTask {
    val task = object : PlatformTask {}
    // Only delay is supported; TabooLib's submit also takes now, async and period.
    Bukkit.runTaskTimer({ task.executor() }, delay, 0)
    return task
}

fun adaptPlayer(player: Any): ProxyPlayer = ProxyPlayer(player as Player)
