/*
 * Holds one named warp point: a world, whole-block x, y and z, and a yaw and pitch facing; toggled
 * is static, so one value serves the whole class.
 */
package nl.cydaza.warpman;

import org.bukkit.World;

public class Warp {

    public static boolean toggled;

    public String name;
    public World world;
    public int x;
    public int y;
    public int z;
    public float yaw;
    public float pitch;

    public Warp(String name, World world, int x, int y, int z, float yaw, float pitch) {
        this.name = name;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

}
