// Replacement for TabooLib's inputBook: a book holding the origin lines; the next edit answers the callback.
package top.telsavan.panlingcore.taboolib.platform.util

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerEditBookEvent
import org.bukkit.inventory.ItemStack

private object BookInput {

    val waiting = ConcurrentHashMap<UUID, (List<String>) -> Unit>()

    init {
        Bukkit.registerEvent(PlayerEditBookEvent::class.java) {
            val event = it as PlayerEditBookEvent
            waiting[event.player.uniqueId]?.invoke(event.lines)
        }
    }
}

/** disposable 时编辑一次后收回书本 */
fun Player.inputBook(display: String, disposable: Boolean = true, origin: List<String> = emptyList(), catcher: (List<String>) -> Unit) {
    val book = ItemStack(Material.WRITABLE_BOOK).also {
        it.name = display
        it.lore += origin
    }
    BookInput.waiting[uniqueId] = { lines ->
        if (disposable) {
            BookInput.waiting.remove(uniqueId)
            inventory.remove(book)
        }
        catcher(lines)
    }
    giveItem(book)
}
