// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    Material type;
    int amount = 1;
    ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }
    /**
     * Returns the live meta object, while Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public boolean isSimilar(ItemStack other) { return other != null && type == other.type && meta.equals(other.meta); }
    @Override
    public boolean equals(Object other) { return other instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount; }
    @Override
    public String toString() { return (amount + " " + type + " " + meta.getDisplayName()).trim(); }
}
