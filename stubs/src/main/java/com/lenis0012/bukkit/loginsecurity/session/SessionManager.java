// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity.session;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;

public class SessionManager {
    private final Map<UUID, PlayerSession> sessions = new HashMap<>();

    public PlayerSession getPlayerSession(Player player) {
        return sessions.computeIfAbsent(player.getUniqueId(), id -> new PlayerSession());
    }
}
