// Bukkit stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { tasks.put(task, tick + delay); }

    /**
     * Runs at the next runTicks on the caller's thread, not asynchronously.
     */
    public void runTaskAsynchronously(Plugin plugin, Runnable task) { tasks.put(task, tick); }

    public void runTicks(long ticks) {
        tick += ticks;
        List<Runnable> due = new ArrayList<>();
        tasks.entrySet().removeIf(t -> t.getValue() <= tick && due.add(t.getKey()));
        due.forEach(Runnable::run);
    }
}
