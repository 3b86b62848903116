// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // Unlike Bukkit, read and parse failures go unlogged.
        try (Reader reader = new FileReader(file)) {
            config.load(reader);
        } catch (Exception e) { // left empty, as on a server
        }
        return config;
    }
}
