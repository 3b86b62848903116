/*
 * Join listener for direct mode that registers or logs in Floodgate players through LoginSecurity
 * sessions, using the configured Password for new accounts.
 */
package me.ag4.login.auth;

import com.lenis0012.bukkit.loginsecurity.LoginSecurity;
import com.lenis0012.bukkit.loginsecurity.session.AuthService;
import com.lenis0012.bukkit.loginsecurity.session.PlayerSession;
import com.lenis0012.bukkit.loginsecurity.session.action.LoginAction;
import com.lenis0012.bukkit.loginsecurity.session.action.RegisterAction;

import me.ag4.login.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.geysermc.floodgate.api.FloodgateApi;

public class LoginSecurityHook implements Listener {

   /**
    * Passed to every register or login action as the plugin performing it.
    */
   private final Plugin plugin = Main.getPlugin(Main.class);
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
         FloodgateApi floodgateApi = FloodgateApi.getInstance();
        if(floodgateApi.getPlayer(e.getPlayer().getUniqueId()) != null) {
          Player player = e.getPlayer();
          // The session is fetched on the event thread and captured by the async task below.
          PlayerSession session = LoginSecurity.getSessionManager().getPlayerSession(player);
          // Unlike the AuthMe path there is no delay: the check runs at once off the main thread.
          // New players get a RegisterAction with Password; registered but unauthorized players
          // get a LoginAction.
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
