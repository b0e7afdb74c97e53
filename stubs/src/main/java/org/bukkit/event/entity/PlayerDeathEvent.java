// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Lacks Bukkit's death message and keep-inventory settings.
 */
public record PlayerDeathEvent(Player player, List<ItemStack> drops) {
    public Player getEntity() { return player; }
    public List<ItemStack> getDrops() { return drops; }
}
