// Bukkit stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream stream) { yml = new Yaml().load(stream); }

    public String getName() { return (String) yml.get("name"); }

    public String getVersion() { return String.valueOf(yml.get("version")); }

    /**
     * Ignores author; null when absent, where Bukkit gives an empty list.
     */
    public List<String> getAuthors() { return (List<String>) yml.get("authors"); }

    public String getWebsite() { return (String) yml.get("website"); }
}
