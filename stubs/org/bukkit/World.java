// Stand-in for the server API: only the members this plug-in calls.
package org.bukkit;

public class World {

    private final String name;

    /**
     * Unlike the server's World interface, constructing this registers it by name.
     */
    public World(String name) {
        this.name = name;
        Bukkit.worlds.put(name, this);
    }

    public String getName() {
        return name;
    }
}
