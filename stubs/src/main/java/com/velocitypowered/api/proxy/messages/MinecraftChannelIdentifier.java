// Velocity stand-in.
package com.velocitypowered.api.proxy.messages;

public record MinecraftChannelIdentifier(String id) implements ChannelIdentifier {
    /**
     * Accepts any string; Velocity rejects ids not in namespace:name form.
     */
    public static MinecraftChannelIdentifier from(String identifier) { return new MinecraftChannelIdentifier(identifier); }

    @Override
    public String toString() { return id; }
}
