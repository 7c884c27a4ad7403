/*
 * Rebroadcasts player interactions with items that SXItem recognizes as a custom event carrying
 * the player, the item, its generator and the original interact event.
 */
package top.telsavan.panlingcore.function.sxitem

import github.saukiya.sxitem.SXItem
import github.saukiya.sxitem.data.item.IGenerator
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import top.telsavan.panlingcore.taboolib.common.platform.event.SubscribeEvent
import top.telsavan.panlingcore.taboolib.platform.type.BukkitProxyEvent
import top.telsavan.panlingcore.taboolib.platform.util.isAir

class SXItemInteractEvent(val player: Player,
                          val item: ItemStack,
                          val ig: IGenerator,
                          val source: PlayerInteractEvent): BukkitProxyEvent() {
    companion object{
        @SubscribeEvent
        fun onPlayerInteractEvent(event: PlayerInteractEvent){
            // Interactions without a held item give null here and are skipped, as are air stacks
            // on the next line.
            val item = event.item ?:  return
            if (item.isAir()){return}
            // Items with no SXItem generator are ignored, so only SX items raise the custom event.
            val ig: IGenerator = SXItem.getItemManager().getGenerator(item) ?: return
            val player = event.player
            SXItemInteractEvent(player,item,ig,event).call()
        }
    }
}
