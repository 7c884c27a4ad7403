// Replacement for TabooLib's BukkitProxyEvent: a plugin's own event, handed to its listeners by call().
package top.telsavan.panlingcore.taboolib.platform.type

import org.bukkit.Bukkit
import org.bukkit.event.Event

open class BukkitProxyEvent : Event() {

    fun call() {
        Bukkit.callEvent(this)
    }
}
