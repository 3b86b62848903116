// Stand-in for the three hosts.
package host;

import static org.mockito.Mockito.*;

import com.google.common.io.ByteStreams;
import com.lenis0012.bukkit.loginsecurity.LoginSecurity;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.ServerConnection;
import fr.xephi.authme.api.v3.AuthMeApi;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.geysermc.floodgate.api.FloodgateApi;
import org.yaml.snakeyaml.Yaml;

public class Host {
    public static void main(String[] args) throws Exception {
        File jar = new File(args[1]);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader());
        List<String> names = List.of(args).subList(args[0].equals("bungee") ? 2 : 3, args.length);
        switch (args[0]) {
            case "bukkit" -> bukkit(loader, args[2], names);
            case "bungee" -> bungee(jar, names);
            case "velocity" -> velocity(loader.loadClass(args[2]), names);
        }
    }

    static void bukkit(ClassLoader loader, String auth, List<String> names) throws Exception {
        Map<String, String> pluginYml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Server server = new Server();
        Bukkit.setServer(server);
        server.getPluginManager().enable(auth);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(pluginYml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        for (String name : names) {
            Player player = new Player(name);
            FloodgateApi.getInstance().addPlayer(player.getUniqueId(), name);
            server.join(player);
            var out = ByteStreams.newDataOutput();
            out.writeUTF(name);
            server.getMessenger().dispatchIncomingMessage(player, "autologin:floodgate", out.toByteArray());
            server.getScheduler().runTicks(20);
            var session = LoginSecurity.getSessionManager().getPlayerSession(player);
            boolean authMe = auth.equals("AuthMe");
            System.out.println(name + ": registered " + (authMe ? AuthMeApi.getInstance().isRegistered(name) : session.isRegistered())
                    + ", logged in " + (authMe ? AuthMeApi.getInstance().isAuthenticated(player) : session.isAuthorized()));
        }
        plugin.onDisable();
    }

    static void bungee(File jar, List<String> names) {
        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        ProxyServer.setInstance(proxy);
        when(proxy.getLogger()).thenReturn(Logger.getGlobal());
        PluginManager manager = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(manager);
        // Runs each task at once, ignoring the delay, where BungeeCord would wait the given time.
        when(proxy.getScheduler().schedule(any(), any(), anyLong(), any())).then(call -> {
            call.<Runnable>getArgument(1).run();
            return null;
        });
        manager.detectPlugins(jar.getParentFile());
        manager.loadPlugins();
        manager.enablePlugins();
        for (String name : names) {
            ProxiedPlayer player = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
            when(player.getUniqueId()).thenReturn(UUID.randomUUID());
            FloodgateApi.getInstance().addPlayer(player.getUniqueId(), name);
            var server = player.getServer().getInfo();
            doAnswer(call -> print(call.getArgument(0), call.getArgument(1))).when(server).sendData(anyString(), any());
            manager.callEvent(new PostLoginEvent(player, null, (event, error) -> { }));
        }
    }

    static void velocity(Class<?> main, List<String> names) throws Exception {
        var proxy = new com.velocitypowered.api.proxy.ProxyServer();
        Object plugin = main.getConstructor(proxy.getClass(), Logger.class).newInstance(proxy, Logger.getGlobal());
        fire(plugin, new ProxyInitializeEvent());
        ServerConnection server = new ServerConnection();
        for (String name : names) {
            var player = new com.velocitypowered.api.proxy.Player(server);
            FloodgateApi.getInstance().addPlayer(player.getUniqueId(), name);
            fire(plugin, new com.velocitypowered.api.event.connection.PostLoginEvent(player));
        }
        proxy.getScheduler().runFor(1, TimeUnit.SECONDS);
        server.sent.forEach(message -> print(message.getKey(), message.getValue()));
    }

    static void fire(Object listener, Object event) throws Exception {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
            }
        }
    }

    static Object print(Object channel, byte[] message) {
        System.out.println(channel + " -> " + ByteStreams.newDataInput(message).readUTF());
        return null;
    }
}
