// Stand-in for Bukkit's PlayerInventory: slots 0-35, armour 36-39, off hand 40, and the held hotbar slot.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory {

    private final Player owner;
    private final ItemStack[] slots = new ItemStack[41];
    private int heldItemSlot;

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    public ItemStack getItem(int slot) {
        ItemStack item = slots[slot];
        return item == null || item.amount <= 0 ? null : item;
    }

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    public ItemStack getItemInMainHand() { return getItem(heldItemSlot); }

    /** Puts the item in the first free slot and prints what was received. */
    public void addItem(ItemStack item) {
        for (int i = 0; i < 36; i++) {
            if (getItem(i) == null) {
                slots[i] = item;
                break;
            }
        }
        Bukkit.print("[" + owner.getName() + "] received " + item.type + " " + item.name + " " + item.lore);
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == item) slots[i] = null;
        }
    }
}
