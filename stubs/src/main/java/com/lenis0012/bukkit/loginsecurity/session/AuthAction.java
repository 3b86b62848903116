// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity.session;

public abstract class AuthAction {
    final String password;

    protected AuthAction(String password) { this.password = password; }
}
