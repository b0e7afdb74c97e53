// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    static List<Player> players = new ArrayList<Player>();

    public static PluginManager getPluginManager() { return Server.manager; }
    public static List<Player> getOnlinePlayers() { return players; }
    /**
     * Only whole names match here, while Bukkit also matches name prefixes.
     */
    public static Player getPlayer(String name) { return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }

    public static void broadcastMessage(String message) {
        System.out.println(message);
        for(Player player: players) { player.sendMessage(message); }
    }
}
