// Velocity stand-in.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServerConnection {
    public final List<Map.Entry<ChannelIdentifier, byte[]>> sent = new ArrayList<>();

    /**
     * Always returns true; Velocity reports whether the message was sent.
     */
    public boolean sendPluginMessage(ChannelIdentifier channel, byte[] data) { return sent.add(Map.entry(channel, data)); }
}
