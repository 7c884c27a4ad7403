// Stand-in for the SX-Item plugin: its item manager.
package github.saukiya.sxitem;

import github.saukiya.sxitem.data.item.ItemManager;

public final class SXItem {

    private static final ItemManager itemManager = new ItemManager();

    public static ItemManager getItemManager() { return itemManager; }
}
