// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

/**
 * Does not implement Cancellable, unlike Bukkit's event.
 */
public class PlayerDropItemEvent {
    Player player;
    Item drop;
    boolean cancelled;

    public PlayerDropItemEvent(Player player, Item drop) { this.player = player; this.drop = drop; }
    public Player getPlayer() { return player; }
    public Item getItemDrop() { return drop; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
