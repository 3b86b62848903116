/*
 * Tests the Velocity Main: it is built on the stub proxy, gets the init event and then the login
 * events of two Bedrock players, one on a server and one with no current server. After the stub
 * clock advances one second, the test checks that the channel was registered. It also checks that
 * the first message on the server connection carries the Bedrock Java username.
 */
package me.ag4.login.velocity;

import static org.junit.Assert.*;

import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import org.geysermc.floodgate.api.FloodgateApi;
import org.junit.Test;

public class MainTest {
    @Test
    public void postLoginSendsBedrockUsernameToCurrentServer() {
        ProxyServer proxy = new ProxyServer();
        Main main = new Main(proxy, Logger.getGlobal());
        // Initialization has to come first, because it is the step checked for registering the
        // channel.
        main.onProxyInitialization(new ProxyInitializeEvent());
        ServerConnection server = new ServerConnection();
        // Player(null) has an empty current server, so its task has no connection to send on.
        for (Player player : new Player[] {new Player(server), new Player(null)}) {
            FloodgateApi.getInstance().addPlayer(player.getUniqueId(), "Ve");
            main.onPlayerLogin(new PostLoginEvent(player));
        }
        // The stub clock moves from 0 to 1000 ms; a task built with a one-second delay at time 0
        // is due at 1000, which is not after 1000, so it runs.
        proxy.getScheduler().runFor(1, TimeUnit.SECONDS);
        assertEquals("[autologin:floodgate]", proxy.getChannelRegistrar().channels.toString());
        assertEquals("autologin:floodgate", server.sent.get(0).getKey().toString());
        // writeUTF of .Ve is the length 0, 3 followed by its three characters.
        assertArrayEquals(new byte[] {0, 3, '.', 'V', 'e'}, server.sent.get(0).getValue());
    }
}
