// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

/**
 * A concrete class here, while in Bukkit ItemMeta is an interface.
 */
public class ItemMeta {
    String displayName = "";
    boolean unbreakable;
    List<String> lore;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    public void setLore(List<String> lore) { this.lore = lore; }
    @Override
    public boolean equals(Object other) { return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && unbreakable == meta.unbreakable && Objects.equals(lore, meta.lore); }
}
