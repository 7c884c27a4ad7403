// Stand-in for Bukkit's ItemStack: material, amount (0 means gone), display name, lore and the item's tag map.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class ItemStack {

    public Material type;
    public int amount = 1;
    public String name;
    public final List<String> lore = new ArrayList<>();
    /** Item tag; a dotted key is stored as nested maps. */
    public final Map<String, Object> tag = new HashMap<>();

    public ItemStack(Material type) {
        this.type = type;
    }
}
