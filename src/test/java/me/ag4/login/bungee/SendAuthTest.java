/*
 * Tests the BungeeCord listener SendAuth: a Java player and then a Bedrock player pass through
 * onJoin. Mockito checks that the mocked scheduler got exactly one task, delayed one second.
 * Running that task by hand must send the Bedrock player's Java username on autologin:floodgate to
 * the info of the server that player is on.
 */
package me.ag4.login.bungee;

import static org.mockito.Mockito.*;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import org.geysermc.floodgate.api.FloodgateApi;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class SendAuthTest {
    @Test
    public void postLoginSendsOnlyBedrockUsernameOneSecondLater() {
        // Deep stubs make getScheduler() and getServer().getInfo() return mocks, and the same mock
        // each time the same chain is called, so verify can reach them afterwards.
        ProxyServer.setInstance(mock(ProxyServer.class, RETURNS_DEEP_STUBS));
        join(false);
        ProxiedPlayer bedrock = join(true);
        ArgumentCaptor<Runnable> task = ArgumentCaptor.forClass(Runnable.class);
        // verify expects exactly one call, so the Java player's join must schedule nothing.
        verify(ProxyServer.getInstance().getScheduler()).schedule(any(), task.capture(), eq(1L), eq(TimeUnit.SECONDS));
        // The mock scheduler never runs tasks, so the captured one is run here.
        task.getValue().run();
        // writeUTF of .Be is the length 0, 3 followed by the three characters; the dot is the
        // prefix Floodgate adds.
        verify(bedrock.getServer().getInfo()).sendData("autologin:floodgate", new byte[] {0, 3, '.', 'B', 'e'});
    }

    private ProxiedPlayer join(boolean bedrock) {
        ProxiedPlayer player = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
        // A fresh random UUID keeps each mocked player apart in Floodgate's map.
        when(player.getUniqueId()).thenReturn(UUID.randomUUID());
        if (bedrock) FloodgateApi.getInstance().addPlayer(player.getUniqueId(), "Be");
        new SendAuth().onJoin(new PostLoginEvent(player, null, null));
        return player;
    }
}
