// Velocity stand-in.
package com.velocitypowered.api.proxy.messages;

import java.util.HashSet;
import java.util.Set;

public class ChannelRegistrar {
    public final Set<ChannelIdentifier> channels = new HashSet<>();

    /**
     * Takes one identifier; Velocity's register takes varargs.
     */
    public void register(ChannelIdentifier identifier) { channels.add(identifier); }
}
