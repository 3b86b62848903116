/*
 * Proxy-mode receiver for LoginSecurity. It reads the player name the proxy sends on
 * autologin:floodgate. If that name is an online Floodgate player, it registers new accounts with
 * the configured Password or logs in existing ones through their LoginSecurity session.
 */
package me.ag4.login.authProxy;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;
import com.lenis0012.bukkit.loginsecurity.LoginSecurity;
import com.lenis0012.bukkit.loginsecurity.session.AuthService;
import com.lenis0012.bukkit.loginsecurity.session.PlayerSession;
import com.lenis0012.bukkit.loginsecurity.session.action.LoginAction;
import com.lenis0012.bukkit.loginsecurity.session.action.RegisterAction;

import me.ag4.login.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.geysermc.floodgate.api.FloodgateApi;

public class LoginSecurityReceived implements PluginMessageListener {

    /**
     * Passed to every register or login action as the plugin performing it.
     */
    private final Plugin plugin = Main.getPlugin(Main.class);
    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        // The payload is a single writeUTF string, the Java username written by SendAuth.sendData.
        ByteArrayDataInput in = ByteStreams.newDataInput(message);
        if (channel.equalsIgnoreCase("autologin:floodgate")) {
            String name = in.readUTF();
            // The target is resolved by name rather than taken from the carrier connection;
            // unknown or non-Floodgate names are ignored.
            Player p = Bukkit.getPlayerExact(name);
            if(p != null && FloodgateApi.getInstance().getPlayer(p.getUniqueId()) != null) {
                // The session is taken on the receiving thread and captured by the task below.
                PlayerSession session = LoginSecurity.getSessionManager().getPlayerSession(p);
                // Runs immediately off the main thread: a RegisterAction with Password for
                // unregistered players, a LoginAction for registered but unauthorized ones,
                // nothing otherwise.
                Bukkit.getScheduler().runTaskAsynchronously(Main.getPlugin(Main.class),() -> {
                    if(!session.isRegistered()){
                        session.performAction(new RegisterAction(AuthService.PLUGIN, plugin, Main.getPlugin(Main.class).getConfig().getString("Password")));
                    } else {
                        if(!session.isAuthorized()){
                            session.performAction(new LoginAction(AuthService.PLUGIN, plugin));
                        }
                    }
                });
            }
        }
    }
}
