// Bukkit server stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Messenger messenger = new Messenger();
    final Map<String, Player> players = new HashMap<>();

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public Messenger getMessenger() { return messenger; }

    public void join(Player player) throws ReflectiveOperationException {
        players.put(player.getName(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }
}
