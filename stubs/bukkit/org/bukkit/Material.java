// Stand-in for Bukkit's Material: the few item types the plugin and its console use.
package org.bukkit;

public enum Material {
    AIR, STICK, STONE, WRITABLE_BOOK, DIAMOND_SWORD,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
