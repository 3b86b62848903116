// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity;

import com.lenis0012.bukkit.loginsecurity.libs.pluginutils.PluginHolder;
import com.lenis0012.bukkit.loginsecurity.session.SessionManager;

public class LoginSecurity extends PluginHolder {
    private static final LoginSecurity INSTANCE = new LoginSecurity();
    private final SessionManager sessionManager = new SessionManager();

    public static PluginHolder getInstance() { return INSTANCE; }

    public static SessionManager getSessionManager() { return INSTANCE.sessionManager; }
}
