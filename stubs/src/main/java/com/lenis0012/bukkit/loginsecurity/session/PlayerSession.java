// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity.session;

public class PlayerSession {
    private String password;
    private boolean authorized;

    public boolean isRegistered() { return password != null; }

    public boolean isAuthorized() { return authorized; }

    // Register carries a password; both actions log in.
    public void performAction(AuthAction action) {
        if (action.password != null) password = action.password;
        authorized = true;
    }
}
