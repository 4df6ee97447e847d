/*
 * Plug-in entry point: onEnable publishes itself in a static field, opens warps.yml through
 * PluginConfig, then creates a WarpStore and loads its warps.
 */
package nl.cydaza.warpman;

import org.bukkit.plugin.java.JavaPlugin;

public class WarpMan extends JavaPlugin {

    public static WarpMan instance;

    public PluginConfig storage;
    public WarpStore warpStore;

    @Override
    public void onEnable() {
        instance = this;
        storage = new PluginConfig(this, "warps.yml");
        warpStore = new WarpStore();
        warpStore.loadWarps();
    }

}
