// Stand-in for Bukkit's Plugin (see README.md).
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    default void onEnable() {
    }

    default void onDisable() {
    }
}
