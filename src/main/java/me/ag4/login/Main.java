/*
 * Bukkit-side plugin entry point that decides at enable time how Floodgate players get logged in.
 * It makes sure a config exists, then reads the Bungeecord flag to pick a mode. In proxy mode it
 * registers plugin-message listeners on the autologin:floodgate channel; otherwise it registers
 * join-event listeners. In either mode there is one listener per auth plugin (AuthMe,
 * LoginSecurity), added only when that plugin is enabled and exposes its instance. The listeners
 * read the shared config, notably Password, when their callbacks fire. So they see the merged file
 * that updateConfigFile writes after registration.
 */
package me.ag4.login;

import com.lenis0012.bukkit.loginsecurity.LoginSecurity;
import com.lenis0012.bukkit.loginsecurity.libs.pluginutils.PluginHolder;

import fr.xephi.authme.api.v3.AuthMeApi;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import me.ag4.login.auth.AuthMeHook;
import me.ag4.login.auth.LoginSecurityHook;
import me.ag4.login.authProxy.AuthMeReceived;
import me.ag4.login.authProxy.LoginSecurityReceived;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Turns &-prefixed codes into color codes, e.g. "&aHi" becomes "Hi" in green.
     */
    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    @Override
    public void onEnable() {
        // Defaults are copied into memory and config.yml is written only if absent, so
        // API.isBungee below reads either the saved value or the bundled default.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
      PluginManager manager = Bukkit.getPluginManager();
        // The two plugin checks are independent: with AuthMe and LoginSecurity both enabled, a
        // listener for each is registered.
        if(API.isBungee()){
            if (checkAuthMe()) {
                // This channel name has to match the one the proxy plugin registers and sends on.
                getServer().getMessenger().registerIncomingPluginChannel(this, "autologin:floodgate", new AuthMeReceived());
            }
            if (checkLoginSecurity()) {
                getServer().getMessenger().registerIncomingPluginChannel(this, "autologin:floodgate", new LoginSecurityReceived());
            }
        } else {
            if (checkAuthMe()) {
                manager.registerEvents(new AuthMeHook(), this);
            }
            if (checkLoginSecurity()) {
                manager.registerEvents(new LoginSecurityHook(), this);
            }
        }
      // Config migration runs after registration, so the mode was chosen from the config as it
      // stood before migration.
      enableMsg();
      updateConfigFile();
    }

    @Override
    public void onDisable() { disableMsg(); }

    // Recreates config.yml from the bundled defaults, keeping values already set for known keys
    private void updateConfigFile() {
        File cfgFile = new File(this.getDataFolder(), "config.yml");
        // Snapshot of the user's current file, taken before it is deleted below; a missing file
        // gives an empty configuration.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgFile);

        HashMap<String, Object> toSet = new HashMap<>();

        InputStream def = this.getClass().getResourceAsStream("/config.yml");
        YamlConfiguration defYml = new YamlConfiguration();

        try {
            assert def != null;
            defYml.load(new InputStreamReader(def));
        } catch (IOException | InvalidConfigurationException e) {
            System.out.println("Error loading default config: " + e.getMessage());
        }

        // Keeps every default key path, nested ones included via getKeys(true), that the user file
        // already sets; keys absent from the defaults are dropped. E.g. defaults {Bungeecord,
        // Password} and user {Password: x, Old: y} carry over only Password=x.
        if(!defYml.getKeys(false).isEmpty()) {
            for(String key : defYml.getKeys(true)) {
                if(cfg.contains(key)) {
                    toSet.put(key, cfg.get(key));
                }
            }
        }

        // The file is emptied and deleted so that saveDefaultConfig writes a fresh copy from the
        // jar instead of skipping an existing file.
        if(cfgFile.exists()) {
            try {
                FileWriter fw = new FileWriter(cfgFile);
                fw.write("");
                fw.flush();
                fw.close();
                cfgFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // reloadConfig swaps in the freshly written defaults before carried-over values are
        // applied on top.
        saveDefaultConfig();
        reloadConfig();
        if(!toSet.isEmpty()) {
            for(String key : toSet.keySet()) {
                if(cfg.contains(key)) {
                    getConfig().set(key, toSet.get(key));
                }
            }
            // Written back only when values were carried over; otherwise the file stays as the
            // bundled default.
            saveConfig();
        }
    }

    /**
     * True only when AuthMe is enabled and its API singleton is available.
     */
    public boolean checkAuthMe() {
        if (Bukkit.getPluginManager().isPluginEnabled("AuthMe")) {
            AuthMeApi api = AuthMeApi.getInstance();
            return api != null;
        } else {
            return false;
        }
    }

    /**
     * True only when LoginSecurity is enabled and returns a plugin instance.
     */
    public boolean checkLoginSecurity() {
        if (Bukkit.getPluginManager().isPluginEnabled("LoginSecurity")) {
            PluginHolder holder = LoginSecurity.getInstance();

            return holder != null;
        } else {
            return false;
        }
    }

    /**
     * Console banner; the first author is read by index, so plugin.yml needs at least one author
     * listed.
     */
    public void enableMsg(){
        Bukkit.getConsoleSender().sendMessage(color("&8========================================================"));
        Bukkit.getConsoleSender().sendMessage(color("                   &8| &6&l" + getPlugin(Main.class).getDescription().getName() + ": &a&lEnable &8|"));
        Bukkit.getConsoleSender().sendMessage(color("&eCreator: &b" + getPlugin(Main.class).getDescription().getAuthors().get(0) + " &8| &eVersion: &b" + getPlugin(Main.class).getDescription().getVersion() + " &8| &eWebsite: &bhttps://" + getPlugin(Main.class).getDescription().getWebsite()));
        Bukkit.getConsoleSender().sendMessage(color("&8========================================================"));
    }

    /**
     * Same banner as enableMsg, with the status shown as disabled.
     */
    public void disableMsg(){
        Bukkit.getConsoleSender().sendMessage(color("&8========================================================"));
        Bukkit.getConsoleSender().sendMessage(color("                   &8| &6&l" + getPlugin(Main.class).getDescription().getName() + ": &c&lDisable &8|"));
        Bukkit.getConsoleSender().sendMessage(color("&eCreator: &b" + getPlugin(Main.class).getDescription().getAuthors().get(0) + " &8| &eVersion: &b" + getPlugin(Main.class).getDescription().getVersion() + " &8| &eWebsite: &bhttps://" + getPlugin(Main.class).getDescription().getWebsite()));
        Bukkit.getConsoleSender().sendMessage(color("&8========================================================"));
    }
}
