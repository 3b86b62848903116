/*
 * Join listener for direct mode that registers or logs in Floodgate players through AuthMe.
 */
package me.ag4.login.auth;

import fr.xephi.authme.api.v3.AuthMeApi;

import me.ag4.login.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.geysermc.floodgate.api.FloodgateApi;

public class AuthMeHook implements Listener {
  @EventHandler
    public void onJoin(PlayerJoinEvent e) {
      FloodgateApi floodgateApi = FloodgateApi.getInstance();
      // Only players Floodgate knows by UUID are handled; other players go through AuthMe as
      // usual.
      if(floodgateApi.getPlayer(e.getPlayer().getUniqueId()) != null){
          AuthMeApi authmeAPI = AuthMeApi.getInstance();
          Player player = e.getPlayer();
          // Runs on the main thread 20 ticks after join. Unregistered names are registered with
          // the configured Password, with auto-login requested. Registered but unauthenticated
          // players are forced in.
          Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class),() -> {
          if(!authmeAPI.isRegistered(player.getName())){
              authmeAPI.forceRegister(player, Main.getPlugin(Main.class).getConfig().getString("Password"), true);
          } else {
              if(!authmeAPI.isAuthenticated(player)){
                  authmeAPI.forceLogin(player);
              }
          }
            },20L);
        }
    }
}
