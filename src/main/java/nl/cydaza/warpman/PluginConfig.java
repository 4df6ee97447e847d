package nl.cydaza.warpman;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginConfig extends YamlConfiguration {

    private File file;
    private String resourceName;
    private JavaPlugin plugin;

    public static int reloadCount;

    private static final String[] messages;

    // Unpacks the encoded messages; each chunk is prefixed by its length.
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "0\u001f*\u0016L\u0013s\u001c\u0004\u007f\u0019ZV|\u0007\u0015\u007f\u000e@V=\u0015\u00193\u001f\u0008\u00180\u001f*\u0016L\u0013s\u001c\u0004\u007f\u0009IExS\u00047\u001f\u0008Ut\u001f\u0015\u007f\u00180\u001f*\u0016L\u0013s\u001c\u0004\u007f\u0016GRyS\u00047\u001f\u0008Ut\u001f\u0015\u007f";
        int packedLength = "0\u001f*\u0016L\u0013s\u001c\u0004\u007f\u0019ZV|\u0007\u0015\u007f\u000e@V=\u0015\u00193\u001f\u0008\u00180\u001f*\u0016L\u0013s\u001c\u0004\u007f\u0009IExS\u00047\u001f\u0008Ut\u001f\u0015\u007f\u00180\u001f*\u0016L\u0013s\u001c\u0004\u007f\u0016GRyS\u00047\u001f\u0008Ut\u001f\u0015\u007f".length();
        int chunkLength = 26;
        int cursor = -1;
        while (true) {
            cursor++;
            decoded[count++] = decode(packed.substring(cursor, cursor + chunkLength));
            cursor += chunkLength;
            if (cursor >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(cursor);
        }
        messages = decoded;
    }

    public PluginConfig(JavaPlugin plugin, String configPath) {
        this(plugin, configPath, null);
    }

    public PluginConfig(JavaPlugin plugin, String configPath, String resourceName) {
        int count = reloadCount;
        this.plugin = plugin;
        this.resourceName = resourceName;
        file = new File(plugin.getDataFolder(), configPath);
        reload();
        if (count != 0) {
            Warp.toggled = !Warp.toggled;
        }
    }

    public void reload() {
        int count = reloadCount;
        try {
            // File creation and loading only happen while the counter is still zero
            if (count == 0) {
                if (!file.exists()) {
                    try {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        plugin.getLogger().severe(messages[0] + file.getName());
                    }
                }
                load(file);
            }
            if (resourceName != null) {
                InputStreamReader defConfigStream = new InputStreamReader(plugin.getResource(resourceName));
                setDefaults(YamlConfiguration.loadConfiguration(defConfigStream));
                this.options().copyDefaults(true);
                defConfigStream.close();
                saveConfig();
            }
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            plugin.getLogger().severe(messages[2] + file.getName());
        }
        if (Warp.toggled) {
            reloadCount = count + 1;
        }
    }

    public void saveConfig() {
        try {
            options().indent(2);
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
            plugin.getLogger().severe(messages[1] + file.getName());
        }
    }

    private static String decode(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            switch (i % 7) {
                case 0 : c[i] = (char) (c[i] ^ 115) ; break;
                case 1 : c[i] = (char) (c[i] ^ 112) ; break;
                case 2 : c[i] = (char) (c[i] ^ 95) ; break;
                case 3 : c[i] = (char) (c[i] ^ 122) ; break;
                case 4 : c[i] = (char) (c[i] ^ 40) ; break;
                case 5 : c[i] = (char) (c[i] ^ 51) ; break;
                default : c[i] = (char) (c[i] ^ 29) ;
            }
        }
        return new String(c).intern();
    }

}
