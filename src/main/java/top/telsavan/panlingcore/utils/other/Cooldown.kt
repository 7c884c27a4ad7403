/*
 * Rate-limits actions by key, keeping each key's cooldown end time in a map shared across threads.
 */
package top.telsavan.panlingcore.utils.other

import java.util.concurrent.ConcurrentHashMap

object Cooldown {

    private val end = ConcurrentHashMap<String, Long>()

    /**
     * 冷却中返回 false；否则开始 tick 刻（每刻 50ms）的冷却并返回 true
     */
    fun check(key: String, tick: Long = 0): Boolean {
        val now = System.currentTimeMillis()
        if ((end[key] ?: 0) > now) {
            return false
        }
        // A tick of 20 ends 1000 ms later; a tick of 0 never blocks a later call.
        end[key] = now + tick * 50
        return true
    }
}
