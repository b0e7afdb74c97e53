// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    String name;
    Location location;
    Location compassTarget;
    PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) { this.name = name; this.location = location; }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    /**
     * Hashes the name alone, so a rejoining name gets the same id, while Bukkit takes the
     * account's id.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.world(); }
    public Location getCompassTarget() { return compassTarget; }
    public void setCompassTarget(Location target) { compassTarget = target; }
    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
