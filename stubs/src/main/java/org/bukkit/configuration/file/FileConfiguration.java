// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration options() { return this; }

    public FileConfiguration copyDefaults(boolean value) { return this; }

    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public boolean contains(String path) { return values.containsKey(path); }

    public Object get(String path) { return values.get(path); }

    public void set(String path, Object value) { values.put(path, value); }

    /**
     * A key holding null gives "null", where Bukkit gives null.
     */
    public String getString(String path) { return values.containsKey(path) ? String.valueOf(values.get(path)) : null; }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        try {
            // An empty file yields null, and putAll then throws NullPointerException, where Bukkit
            // loads it as empty.
            values.putAll(new Yaml().<Map<String, Object>>load(reader));
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dumpAsMap(values)); }
}
