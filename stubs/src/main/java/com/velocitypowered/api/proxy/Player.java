// Velocity stand-in.
package com.velocitypowered.api.proxy;

import java.util.Optional;
import java.util.UUID;

public class Player {
    private final UUID uniqueId = UUID.randomUUID();
    private final ServerConnection currentServer;

    public Player(ServerConnection currentServer) { this.currentServer = currentServer; }

    public UUID getUniqueId() { return uniqueId; }

    public Optional<ServerConnection> getCurrentServer() { return Optional.ofNullable(currentServer); }
}
