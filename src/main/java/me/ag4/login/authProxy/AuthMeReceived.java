/*
 * Proxy-mode receiver for AuthMe. The proxy sends a player name on autologin:floodgate. This class
 * resolves the name to an online Floodgate player, then registers or logs that player in through
 * AuthMe.
 */
package me.ag4.login.authProxy;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import fr.xephi.authme.api.v3.AuthMeApi;

import me.ag4.login.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.geysermc.floodgate.api.FloodgateApi;

public class AuthMeReceived implements PluginMessageListener {
    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        // The payload is a single writeUTF string, the Java username written by SendAuth.sendData.
        ByteArrayDataInput in = ByteStreams.newDataInput(message);
        if (channel.equalsIgnoreCase("autologin:floodgate")) {
            String name = in.readUTF();
            // The target is looked up by the name in the payload, not taken from the connection
            // that carried the message. A name that is not online, or a non-Floodgate player,
            // makes the message a no-op.
            Player p = Bukkit.getPlayerExact(name);
            if(p != null && FloodgateApi.getInstance().getPlayer(p.getUniqueId()) != null){
                System.out.println(p.getName());
                AuthMeApi authmeAPI = AuthMeApi.getInstance();
                // Same 20-tick main-thread delay and register-or-login choice as the direct-mode
                // AuthMe hook.
                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class),() -> {
                    if (!authmeAPI.isRegistered(p.getName())) {
                        authmeAPI.forceRegister(p, Main.getPlugin(Main.class).getConfig().getString("Password"), true);
                    } else {
                        if (!authmeAPI.isAuthenticated(p)) {
                            authmeAPI.forceLogin(p);
                        }
                    }
                },20L);
            }
        }
    }
}
