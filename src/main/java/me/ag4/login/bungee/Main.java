/*
 * BungeeCord entry point that keeps a static instance for scheduling, registers the
 * autologin:floodgate channel and installs the SendAuth listener.
 */
package me.ag4.login.bungee;

import net.md_5.bungee.api.plugin.Plugin;

import net.md_5.bungee.api.ChatColor;

public class Main extends Plugin {

    public static Main instance;

    @Override
    public void onEnable() {
        // Set before the listener is registered so SendAuth can schedule against it as soon as
        // logins arrive.
        instance = this;
        System.out.println(ChatColor.GOLD + "AutoLogin " + ChatColor.GREEN + "Enable");
        getProxy().registerChannel("autologin:floodgate");
        getProxy().getPluginManager().registerListener(this, new SendAuth());
    }

    public static Main getInstance() {
        return instance;
    }

}
