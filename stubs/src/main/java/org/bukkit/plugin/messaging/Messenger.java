// Bukkit stand-in.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Map<String, List<PluginMessageListener>> listeners = new HashMap<>();

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        listeners.computeIfAbsent(channel, c -> new ArrayList<>()).add(listener);
    }

    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        // Listener exceptions propagate here; Bukkit catches and logs each one.
        listeners.getOrDefault(channel, List.of()).forEach(l -> l.onPluginMessageReceived(channel, source, message));
    }
}
