// Stand-in for Bukkit's Player (see README.md): its messages go to the console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final UUID uuid;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Only op or an added node grants a permission here. Bukkit also applies plugin.yml permission
     * defaults.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }
}
