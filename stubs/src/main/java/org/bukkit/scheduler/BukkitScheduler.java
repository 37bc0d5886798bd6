// Stand-in for Bukkit's BukkitScheduler (see README.md): tasks run on the server's thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(Runnable runnable, long tick, long period) {}

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long ticks;

    /**
     * Ignores plugin and always gives a fresh id, unlike Bukkit, which checks the plugin and
     * returns -1 if scheduling fails.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(++lastId, new Task(runnable, ticks + delay, period));
        return lastId;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    // Called by the server once a tick.
    public void tick() {
        for (int id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task != null && task.tick() <= ticks) {
                tasks.remove(id);
                if (task.period() > 0) {
                    tasks.put(id, new Task(task.runnable(), ticks + task.period(), task.period()));
                }
                task.runnable().run();
            }
        }
        ticks++;
    }
}
