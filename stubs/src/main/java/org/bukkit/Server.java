// Minecraft server stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this class runs a console loop. It reads plugin.yml and
 * enables the plugin, turns each input line into an event or a command, and disables the plugin at
 * end of input.
 */
public class Server {
    static Map<String, Map<String, String>> commands;
    static JavaPlugin plugin;
    static PluginManager manager;

    public static void main(String[] args) throws Exception {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) yml.get("commands");
        Bukkit.players.clear();
        manager = new PluginManager();
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        for(Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try { run(in.nextLine().split(" ", -1)); } catch(Exception e) { System.out.println("Error: " + e.getMessage()); }
        }
        plugin.onDisable();
        System.out.println("Disabled " + yml.get("name"));
        Bukkit.players.forEach(Server::show);
    }

    static void run(String[] words) throws Exception {
        switch(words[0]) {
            case "join" -> {
                Player player = new Player(words[1], new Location(new World(words[2], World.Environment.valueOf(words[3])), Double.parseDouble(words[4]), 0, Double.parseDouble(words[5])));
                Bukkit.players.add(player);
                manager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Player player = online(words[1]);
                manager.callEvent(new PlayerQuitEvent(player));
                Bukkit.players.remove(player);
                show(player);
            }
            case "click" -> manager.callEvent(new PlayerInteractEvent(online(words[1]), Action.valueOf(words[2])));
            case "give" -> online(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
            case "drop" -> {
                Player player = online(words[1]);
                ItemStack stack = player.getInventory().get(Integer.parseInt(words[2]));
                PlayerDropItemEvent event = new PlayerDropItemEvent(player, () -> stack);
                manager.callEvent(event);
                // Bukkit spawns the dropped item in the world, but here a drop that is not
                // cancelled only leaves the list and is printed.
                if(!event.isCancelled()) { player.getInventory().remove(stack); System.out.println("Dropped " + stack); }
            }
            case "die" -> {
                Player player = online(words[1]);
                PlayerDeathEvent event = new PlayerDeathEvent(player, new ArrayList<ItemStack>(player.getInventory()));
                manager.callEvent(event);
                player.getInventory().clear();
                System.out.println("Dropped " + event.getDrops());
            }
            case "respawn" -> manager.callEvent(new PlayerRespawnEvent(online(words[1])));
            case "inv" -> show(online(words[1]));
            default -> {
                boolean tab = words[0].equals("tab");
                String label = words[tab ? 1 : 0];
                String usage = Objects.requireNonNull(commands.get(label), "Unknown command").get("usage");
                String[] arguments = Arrays.copyOfRange(words, tab ? 2 : 1, words.length);
                if(tab) { System.out.println(plugin.onTabComplete(System.out::println, new Command(label), label, arguments)); }
                else if(!plugin.onCommand(System.out::println, new Command(label), label, arguments)) { System.out.println(usage.replace("<command>", label)); }
            }
        }
    }

    static Player online(String name) { return Objects.requireNonNull(Bukkit.getPlayer(name), name + " is not online"); }

    static void show(Player player) { System.out.println(player.getDisplayName() + ": " + player.getInventory() + ", compass target: " + player.getCompassTarget()); }
}
