// Stand-in for SX-Item's ItemManager: an item is SX-Item's when its tag has "sxitem", the generator's key.
package github.saukiya.sxitem.data.item;

import org.bukkit.inventory.ItemStack;

public class ItemManager {

    public IGenerator getGenerator(ItemStack item) {
        Object key = item.tag.get("sxitem");
        return key == null ? null : key::toString;
    }
}
