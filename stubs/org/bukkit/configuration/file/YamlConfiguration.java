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
    private final Options options = new Options();

    public static class Options {

        private int indent = 2;
        private boolean copyDefaults;

        public Options indent(int indent) {
            this.indent = indent;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    public Options options() {
        return options;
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
        if (options.copyDefaults && defaults != null) {
            copyMissing(defaults.map, map);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setIndent(options.indent);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumper).dump(map, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object own = to.get(entry.getKey());
            if (own instanceof Map && entry.getValue() instanceof Map) {
                copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) own);
            } else if (own == null) {
                to.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
