/*
 * Marks players as hunters through the hunter add or remove command and gives each one a labelled
 * compass that, when right-clicked, points at the nearest non-hunter in the same world. The
 * hunters set is the shared state, and every event handler checks it first. The single compass
 * template from initCompass is used both to hand out the tracker and to recognise it. The handlers
 * keep the compass tied to hunters: dropping is cancelled, it is left out of death drops, and it
 * is given back on respawn and join but taken away on quit and disable.
 */
package me.dean.manhunt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, TabCompleter, CommandExecutor {
    /**
     * Membership here, not inventory contents, decides which handlers act, and it survives quit
     * and rejoin while the plugin stays enabled.
     */
    Set<UUID> hunters;
    /**
     * Shared template; giveTracker and removeTracker compare it by exact type and amount, while
     * the handlers use isSimilar, which ignores amount.
     */
    ItemStack compass;

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        hunters = new HashSet<UUID>();
        initCompass();
    }

    @Override
    public void onDisable() {
        // removeTracker does not check hunters, so any online player holding an exact copy loses
        // it.
        for(Player player: Bukkit.getOnlinePlayers()) { removeTracker(player); }
    }

    void initCompass() {
        compass = new ItemStack(Material.COMPASS);
        ItemMeta itemMeta = compass.getItemMeta();
        // The name, unbreakable flag and lore set this compass apart from plain compasses under
        // isSimilar.
        itemMeta.setDisplayName("Speed-runners tracker");
        itemMeta.setUnbreakable(true);
        List<String> lore = new ArrayList<String>();
        lore.add("Hold this compass on your main hand and right click");
        lore.add("to track the nearest speed-runner!");
        itemMeta.setLore(lore);
        compass.setItemMeta(itemMeta);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage text.
        if(!command.getName().equalsIgnoreCase("hunter")) { return false; }
        if(args.length != 2) { return false; }

        // Only online players resolve, so an offline player cannot be added or removed.
        Player player = Bukkit.getPlayer(args[1]);
        if(player == null) {
            sender.sendMessage(ChatColor.RED + "Player not found");
            return false;
        }
        
        if(args[0].equalsIgnoreCase("add")) {
            // Set.add returns false for a duplicate, which is reported instead of broadcast.
            if(!hunters.add(player.getUniqueId())) {
                sender.sendMessage(ChatColor.RED + String.format("%s is already a hunter", player.getDisplayName()));
                return false;
            }
            Bukkit.broadcastMessage(ChatColor.GREEN + String.format("%s is now a hunter!", player.getDisplayName()));
            giveTracker(player);
        } else if(args[0].equalsIgnoreCase("remove")) {
            if(!hunters.remove(player.getUniqueId())) {
                sender.sendMessage(ChatColor.RED + String.format("%s is not a hunter", player.getDisplayName()));
                return false;
            }
            Bukkit.broadcastMessage(ChatColor.GREEN + String.format("%s is no longer a hunter!", player.getDisplayName()));
            removeTracker(player);
        }

        return true;
        
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<String>();
        
        // One argument means the subcommand is being typed, and two means the player name, which
        // is filtered to players the subcommand can act on.
        if(args.length == 1) {
            list.add("add");
            list.add("remove");
        }
        else if(args.length == 2) {
            if(args[0].equalsIgnoreCase("add")) {
                for(Player player: Bukkit.getOnlinePlayers()) {
                    if(hunters.contains(player.getUniqueId())) { continue; }
                    list.add(player.getName());
                }
            } else if(args[0].equalsIgnoreCase("remove")) {
                for(Player player: Bukkit.getOnlinePlayers()) {
                    if(!hunters.contains(player.getUniqueId())) { continue; }
                    list.add(player.getName());
                }
            }
        }
            

        return list;
    }

    boolean giveTracker(Player player) {
        PlayerInventory inventory = player.getInventory();

        // Inventory.contains needs an exact amount match; this stops respawn or join from stacking
        // a second compass.
        if(inventory.contains(compass)) { return false; }

        inventory.addItem(compass);

        return true;
    }

    boolean removeTracker(Player player) {
        PlayerInventory inventory = player.getInventory();

        if(!inventory.contains(compass)) { return false; }
        
        // Removes every stack equal to the template, not just one.
        inventory.remove(compass);

        return true;
    }

    @EventHandler
    void onDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();

        if(!hunters.contains(player.getUniqueId())) { return; }

        // Only a hunter's tracker is kept; other compasses drop normally.
        if(event.getItemDrop().getItemStack().isSimilar(compass)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        if(!hunters.contains(player.getUniqueId())) { return; }

        // The UUID stays in hunters, so onJoin gives the compass back.
        removeTracker(player);
    }

    @EventHandler
    void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        if(!hunters.contains(player.getUniqueId())) { return; }

        giveTracker(player);
    }

    @EventHandler
    void onDeath(PlayerDeathEvent event) {
        if(!hunters.contains(event.getEntity().getUniqueId())) { return; }

        // The compass does not drop on death; onRespawn supplies a new one.
        event.getDrops().removeIf(itemStack -> itemStack.isSimilar(compass));
    }

    @EventHandler
    void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();

        if(!hunters.contains(player.getUniqueId())) { return; }

        giveTracker(player);
    }

    @EventHandler
    void onInteract(PlayerInteractEvent event) {
        Player hunter = event.getPlayer();

        if(!hunters.contains(hunter.getUniqueId())) { return; }

        Action action = event.getAction();
        if(action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) { return; }
        // isSimilar returns false for a null item, so an empty hand is ignored.
        if(!compass.isSimilar(event.getItem())) { return; }

        Location hunterLocation = hunter.getLocation();
        double finalDistance = Double.MAX_VALUE;
        Player target = null;

        for(Player player: Bukkit.getOnlinePlayers()) {
            if(hunters.contains(player.getUniqueId())) { continue; }
            // Players in other worlds are skipped because their coordinates are not comparable.
            if(!player.getWorld().equals(hunter.getWorld())) { continue; }

            double distance = getDistance(hunterLocation, player.getLocation());

            // Strict comparison keeps the first player found when distances tie.
            if(finalDistance > distance) {
                finalDistance = distance;
                target = player;
            }
        }

        if(target == null) {
            hunter.sendMessage(ChatColor.RED + "No player to track!");
        } else {
            hunter.sendMessage(ChatColor.GREEN + String.format("Now your compass is pointing to %s!", target.getDisplayName()));
            // The target is a snapshot of the location, so the compass does not follow the player
            // until the hunter right-clicks again.
            hunter.setCompassTarget(target.getLocation());
        }

    }

    // Horizontal distance only; height is ignored
    double getDistance(Location from, Location to) {
        // For example, from (0, 64, 0) to (3, 10, 4) the result is sqrt(9 + 16) = 5.
        return Math.sqrt(Math.pow(from.getX() - to.getX(), 2) + Math.pow(from.getZ() - to.getZ(), 2));
    }
}
