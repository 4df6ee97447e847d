package nl.cydaza.warpman;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/** Does the server's part: arguments are groups of "name world x y z"; adds each warp, then prints the store. */
public class Example {

    public static void main(String[] args) {
        // Index 1 of each five-argument group is its world; creating every world first lets
        // getWorld below find it.
        for (int i = 1; i < args.length; i += 5) {
            new World(args[i]); // loads the world on the stand-in server
        }
        WarpMan plugin = new WarpMan();
        plugin.onEnable();
        // A trailing group with fewer than five arguments is skipped.
        for (int i = 0; i + 4 < args.length; i += 5) {
            Location location = new Location(Bukkit.getWorld(args[i + 1]), Double.parseDouble(args[i + 2]),
                    Double.parseDouble(args[i + 3]), Double.parseDouble(args[i + 4]), 0, 0);
            System.out.println("add " + args[i] + ": " + plugin.warpStore.addWarp(args[i], location));
        }
        for (Warp w : plugin.warpStore.warps) {
            System.out.println(w.name + " " + (w.world == null ? null : w.world.getName())
                    + " " + w.x + " " + w.y + " " + w.z + " " + w.yaw + " " + w.pitch);
        }
    }

}
