/*
 * Tests the Bukkit side of the plugin by running Main.onEnable against the stub server and reading
 * back AuthMe and LoginSecurity state. Every test first goes through enable, which writes
 * config.yml, installs a fresh Server, marks AuthMe and LoginSecurity enabled and enables Main.
 * The other two tests then join players, registering Bedrock ones with Floodgate first, or
 * dispatch a message on autologin:floodgate. Login runs in scheduler tasks, so results are read
 * only after twenty ticks. AuthMe, LoginSecurity and Floodgate state is static and outlives each
 * test, and every test uses its own player names.
 */
package me.ag4.login;

import static org.junit.Assert.*;

import com.google.common.io.ByteStreams;
import com.lenis0012.bukkit.loginsecurity.LoginSecurity;
import fr.xephi.authme.api.v3.AuthMeApi;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.geysermc.floodgate.api.FloodgateApi;
import org.junit.Test;

public class MainTest {
    private final Path config = Path.of("plugins/AutoLogin/config.yml");
    private final AuthMeApi authMe = AuthMeApi.getInstance();
    private final Server server = new Server();

    @Test
    public void enableKeepsKnownValuesAndDropsUnknownKeys() throws Exception {
        enable("Password: mine\nOld: 1\n");
        // The unknown Old key is dropped, the missing Bungeecord key is added as false and
        // Password keeps its value mine.
        assertEquals("Bungeecord: false\nPassword: mine\n", Files.readString(config));
    }

    @Test
    public void joinLogsInBedrockPlayersOnly() throws Exception {
        enable("Bungeecord: false\nPassword: secret\n");
        Player back = join("StandBack", true);
        // The register happens after StandBack's join but before any tick runs, so the join's
        // delayed task finds it already registered; the last assertion expects it logged in with
        // its password still old.
        authMe.forceRegister(back, "old", false);
        // The four flags are: AuthMe password equals secret, AuthMe logged in, LoginSecurity
        // registered, LoginSecurity authorized.
        assertEquals("true true true true", stateAfterTasks(join("StandBedrock", true)));
        assertEquals("false false false false", stateAfterTasks(join("StandJava", false)));
        assertTrue(authMe.isAuthenticated(back) && authMe.checkPassword("StandBack", "old"));
    }

    @Test
    public void proxyMessageLogsInTheNamedBedrockPlayer() throws Exception {
        enable("Bungeecord: true\nPassword: secret\n");
        Player carrier = join("ProxyCarrier", false);
        Player bedrock = join("ProxyBedrock", true);
        // No online player has this name, so nothing changes; the twenty ticks run here also show
        // that ProxyBedrock's own join did nothing while Bungeecord is true.
        assertEquals("false false false false", send(carrier, "ProxyNobody", bedrock));
        assertEquals("true true true true", send(carrier, "ProxyBedrock", bedrock));
    }

    private void enable(String yml) throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, yml);
        Bukkit.setServer(server);
        server.getPluginManager().enable("AuthMe", "LoginSecurity");
        new Main().onEnable();
    }

    private Player join(String name, boolean bedrock) throws Exception {
        Player player = new Player(name);
        // Floodgate must know the player before join, because join fires PlayerJoinEvent to the
        // listeners at once.
        if (bedrock) FloodgateApi.getInstance().addPlayer(player.getUniqueId(), name);
        server.join(player);
        return player;
    }

    private String send(Player source, String name, Player player) {
        var out = ByteStreams.newDataOutput();
        // writeUTF puts a two-byte length before the bytes, so ProxyBedrock goes out as 0, 12 and
        // then its twelve characters.
        out.writeUTF(name);
        server.getMessenger().dispatchIncomingMessage(source, "autologin:floodgate", out.toByteArray());
        return stateAfterTasks(player);
    }

    // AuthMe: Password set, logged in; LoginSecurity: registered, logged in
    private String stateAfterTasks(Player player) {
        // Tasks run only when ticks are advanced, and twenty ticks cover the delays these tests
        // need.
        server.getScheduler().runTicks(20);
        var session = LoginSecurity.getSessionManager().getPlayerSession(player);
        return authMe.checkPassword(player.getName(), "secret") + " " + authMe.isAuthenticated(player) + " "
                + session.isRegistered() + " " + session.isAuthorized();
    }
}
