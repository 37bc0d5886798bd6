// Stand-in for Bukkit's static access to the server (see README.md).
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** Finds an online player by name, ignoring case. */
    public static Player getPlayer(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Player getPlayer(UUID uuid) {
        return server.players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findAny().orElse(null);
    }
}
