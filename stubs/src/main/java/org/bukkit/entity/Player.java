// Bukkit stand-in.
package org.bukkit.entity;

import java.util.UUID;

public class Player {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public UUID getUniqueId() { return uniqueId; }
}
