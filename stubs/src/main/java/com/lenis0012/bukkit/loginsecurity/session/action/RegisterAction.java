// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity.session.action;

import com.lenis0012.bukkit.loginsecurity.session.AuthAction;
import com.lenis0012.bukkit.loginsecurity.session.AuthService;

public class RegisterAction extends AuthAction {
    public RegisterAction(AuthService service, Object provider, String password) { super(password); }
}
