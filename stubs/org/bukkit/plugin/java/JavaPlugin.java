// Stand-in for the server API: only the members this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

/**
 * Unlike Bukkit's, constructible without a plugin class loader.
 */
public abstract class JavaPlugin {

    public void onEnable() {
    }

    /** plugins/NAME, or under the folder that the system property plugins.dir names. */
    public File getDataFolder() {
        return new File(System.getProperty("plugins.dir", "plugins"), getClass().getSimpleName());
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }
}
