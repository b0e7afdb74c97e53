// Bukkit API stand-in.
package org.bukkit;

public record World(String name, Environment environment) {
    public enum Environment { NORMAL, NETHER, THE_END }
}
