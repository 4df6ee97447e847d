// Stand-in for the server API: only the members this plug-in calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public final class Bukkit {

    static final Map<String, World> worlds = new HashMap<>();

    public static World getWorld(String name) {
        return worlds.get(name);
    }
}
