// Floodgate stand-in.
package org.geysermc.floodgate.api.player;

public class FloodgatePlayer {
    private final String username;

    public FloodgatePlayer(String username) { this.username = username; }

    /**
     * The prefix is fixed at '.', where Floodgate's is configurable.
     */
    public String getJavaUsername() { return "." + username; }
}
