// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity.session.action;

import com.lenis0012.bukkit.loginsecurity.session.AuthAction;
import com.lenis0012.bukkit.loginsecurity.session.AuthService;

public class LoginAction extends AuthAction {
    public LoginAction(AuthService service, Object provider) { super(null); }
}
