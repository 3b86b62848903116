// AuthMe stand-in.
package fr.xephi.authme.api.v3;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.entity.Player;

public class AuthMeApi {
    private static final AuthMeApi INSTANCE = new AuthMeApi();
    /**
     * Keyed by the name exactly as given, where AuthMe lowercases names; passwords are also kept
     * unhashed here.
     */
    private final Map<String, String> passwords = new HashMap<>();
    private final Set<String> loggedIn = new HashSet<>();

    public static AuthMeApi getInstance() { return INSTANCE; }

    public boolean isRegistered(String playerName) { return passwords.containsKey(playerName); }

    public boolean checkPassword(String playerName, String password) { return password.equals(passwords.get(playerName)); }

    public boolean isAuthenticated(Player player) { return loggedIn.contains(player.getName()); }

    public void forceLogin(Player player) { loggedIn.add(player.getName()); }

    public void forceRegister(Player player, String password, boolean autoLogin) {
        passwords.put(player.getName(), password);
        if (autoLogin) forceLogin(player);
    }
}
