// Floodgate stand-in.
package org.geysermc.floodgate.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.geysermc.floodgate.api.player.FloodgatePlayer;

public class FloodgateApi {
    private static final FloodgateApi INSTANCE = new FloodgateApi();
    private final Map<UUID, FloodgatePlayer> players = new HashMap<>();

    public static FloodgateApi getInstance() { return INSTANCE; }

    public FloodgatePlayer getPlayer(UUID uniqueId) { return players.get(uniqueId); }

    public void addPlayer(UUID uniqueId, String username) { players.put(uniqueId, new FloodgatePlayer(username)); }
}
