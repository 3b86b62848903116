/*
 * For each player that Floodgate recognises, this Velocity plugin sends that player's Java
 * username to the backend server they are on, over the "autologin:floodgate" plugin-message
 * channel. The channel is registered once at proxy startup. On login, onPlayerLogin schedules
 * sendData to run one second later.
 */
package me.ag4.login.velocity;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;
import com.velocitypowered.api.scheduler.Scheduler;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.inject.Inject;

import org.geysermc.floodgate.api.FloodgateApi;
import org.geysermc.floodgate.api.player.FloodgatePlayer;

@Plugin(
        id = "autologin",
        name = "AutoLogin",
        version = "3.0",
        description = "AutoLogin for floodgate (Bedrock Players)",
        authors = {"ExampleDev"}
)
public class Main {
    private final ProxyServer server;
    private final Logger logger;

    @Inject
    public Main(ProxyServer server, Logger logger){

        this.server = server;
        this.logger = logger;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event){
        // sendData builds this identifier again on its own, so the two strings must stay identical
        // or messages go out on a channel that was never registered.
        ChannelIdentifier customChannel = MinecraftChannelIdentifier.from("autologin:floodgate");
        logger.info("AutoLogin enabled");
        server.getChannelRegistrar().register(customChannel);
    }

    @Subscribe
    public void onPlayerLogin(PostLoginEvent e){
        Player player = e.getPlayer();
        FloodgateApi floodgateApi = FloodgateApi.getInstance();
        FloodgatePlayer floodgatePlayer = floodgateApi.getPlayer(player.getUniqueId());
        // A null result means Floodgate does not know this UUID, so no message is scheduled for
        // that player.
        if (floodgatePlayer != null){
            // Wait a second so the player is connected to a backend server before sending
            Scheduler.TaskBuilder taskBuilder = server.getScheduler().buildTask(this, ()->{
                sendData(player, floodgatePlayer.getJavaUsername());
            });

            // The delay is fixed at one second, with no retry. If the player has no backend
            // connection by then, sendData sends nothing.
            taskBuilder.delay(1L, TimeUnit.SECONDS).schedule();
        }
    }

    // The username parameter is given the Floodgate Java username by onPlayerLogin, so the message carries
    // that name.
    public static void sendData(Player player, String username){
        ChannelIdentifier channel = MinecraftChannelIdentifier.from("autologin:floodgate");
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        // writeUTF writes a two-byte length followed by modified UTF-8, so the receiver must
        // decode it with readUTF.
        out.writeUTF(username);

        // When the player has no current server, this yields null and the message is silently
        // dropped.
        ServerConnection server = player.getCurrentServer().orElse(null);

        if(server != null){
            server.sendPluginMessage(channel, out.toByteArray());
        }
    }
}
