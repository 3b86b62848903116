// LoginSecurity stand-in.
package com.lenis0012.bukkit.loginsecurity.libs.pluginutils;

/**
 * LoginSecurity's real PluginHolder extends JavaPlugin; this one extends nothing.
 */
public abstract class PluginHolder {
}
