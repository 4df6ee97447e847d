// Stand-in for the server API: only the members this plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration read from and written to YAML by SnakeYAML. */
public class YamlConfiguration extends ConfigurationSection {

    private YamlConfiguration defaults;
    private int indent = 2;
    private boolean copyDefaults;

    /**
     * Returns the configuration itself, unlike Bukkit, whose options() gives a separate options
     * object.
     */
    public YamlConfiguration options() {
        return this;
    }

    public YamlConfiguration indent(int indent) {
        this.indent = indent;
        return this;
    }

    public YamlConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) throws InvalidConfigurationException {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Object root = new Yaml().load(reader);
            if (root != null) {
                config.map = (Map<String, Object>) root;
            }
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e);
        }
        return config;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            map = loadConfiguration(reader).map;
        }
    }

    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            copyMissing(defaults.map, map);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setIndent(indent);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumper).dump(map, writer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            Object own = to.putIfAbsent(key, value);
            if (own instanceof Map && value instanceof Map) {
                copyMissing((Map) value, (Map) own);
            }
        });
    }
}
