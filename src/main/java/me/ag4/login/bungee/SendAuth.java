/*
 * Proxy-side sender. After a Floodgate player logs into the proxy, it waits one second. Then it
 * sends the player's Java username to the backend server the player is on, where AuthMeReceived or
 * LoginSecurityReceived act on it.
 */
package me.ag4.login.bungee;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

import org.geysermc.floodgate.api.FloodgateApi;
import org.geysermc.floodgate.api.player.FloodgatePlayer;

public class SendAuth implements Listener {

    @EventHandler
    public void onJoin(PostLoginEvent e){
        ProxiedPlayer player = e.getPlayer();
        FloodgateApi floodgateApi = FloodgateApi.getInstance();
        FloodgatePlayer floodgatePlayer = floodgateApi.getPlayer(player.getUniqueId());
        if(floodgatePlayer != null){
            // The one-second wait gives the player time to connect to a backend server, since
            // sendData needs one to exist.
            ProxyServer.getInstance().getScheduler().schedule(Main.getInstance(), new Runnable() {
                @Override
                public void run() {
                    sendData(player, floodgatePlayer.getJavaUsername(), "autologin:floodgate");
                }
            }, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Writes the name with writeUTF and sends it through the player's current server connection.
     * If the player has no server yet, nothing is sent and there is no retry.
     */
    public static void sendData(ProxiedPlayer player, String username, String channel) {
        ByteArrayDataOutput out = ByteStreams.newDataOutput();

        out.writeUTF(username);
        Server server = player.getServer();
        if(server != null){
            server.getInfo().sendData(channel, out.toByteArray());
        }
    }
}
