// Stand-in for Bukkit's PluginManager (see README.md): enables plug-ins, hands on events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private record Handler(Listener listener, Method method) {}

    private final List<Handler> handlers = new ArrayList<>();
    private final List<Plugin> enabled = new ArrayList<>();

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
        enabled.add(plugin);
    }

    public void disablePlugins() {
        for (int i = enabled.size() - 1; i >= 0; i--) {
            enabled.remove(i).onDisable();
        }
    }

    // The PlaceholderAPI stand-in counts as enabled.
    public boolean isPluginEnabled(String name) {
        return name.equals("PlaceholderAPI") || enabled.stream().anyMatch(plugin -> plugin.getDescription().getName().equals(name));
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, and both the plugin argument and handler priority are
        // ignored. Bukkit also finds non-public handlers and orders them by EventPriority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
