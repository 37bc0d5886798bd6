// Stand-in for Bukkit's HandlerList (see README.md); the PluginManager keeps the listeners.
package org.bukkit.event;

public class HandlerList {
}
