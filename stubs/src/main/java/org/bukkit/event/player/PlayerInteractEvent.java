// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public record PlayerInteractEvent(Player player, Action action) {
    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    /**
     * Gives the first inventory item, while Bukkit gives the item used in hand.
     */
    public ItemStack getItem() { return player.getInventory().stream().findFirst().orElse(null); }
}
