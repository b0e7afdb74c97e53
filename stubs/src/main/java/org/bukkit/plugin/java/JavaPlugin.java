// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

/**
 * Subclasses must implement onCommand and onTabComplete, unlike Bukkit's defaults.
 */
public abstract class JavaPlugin implements CommandExecutor, TabCompleter {
    public void onEnable() {}
    public void onDisable() {}
}
