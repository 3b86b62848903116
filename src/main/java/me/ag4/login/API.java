/*
 * Reports whether the Bungeecord config flag selects proxy-message mode over join-event hooks.
 */
package me.ag4.login;

public class API {
    public static boolean isBungee() {
        return Main.getPlugin(Main.class).getConfig().getBoolean("Bungeecord");
    }
}
