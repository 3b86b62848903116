// Velocity proxy stand-in.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.scheduler.Scheduler;

public class ProxyServer {
    private final ChannelRegistrar channelRegistrar = new ChannelRegistrar();
    private final Scheduler scheduler = new Scheduler();

    public ChannelRegistrar getChannelRegistrar() { return channelRegistrar; }

    public Scheduler getScheduler() { return scheduler; }
}
