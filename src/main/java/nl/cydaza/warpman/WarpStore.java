package nl.cydaza.warpman;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

public class WarpStore {

    public ArrayList<Warp> warps;

    public static boolean loading;

    public void loadWarps() {
        boolean wasLoading = loading;
        warps = new ArrayList<>();

        ConfigurationSection cs = WarpMan.instance.storage.getConfigurationSection(strings[5]);
        load:
        {
            if (!wasLoading) {
                if (cs == null) {
                    break load;
                } else {
                    cs = WarpMan.instance.storage.getConfigurationSection(strings[5]);
                }
            }
            for(String warp : cs.getKeys(false)) {
                World world = Bukkit.getWorld(WarpMan.instance.storage.getString(strings[0] + warp + strings[6]));
                int x = WarpMan.instance.storage.getInt(strings[0] + warp + strings[3]);
                int y = WarpMan.instance.storage.getInt(strings[0] + warp + strings[7]);
                int z = WarpMan.instance.storage.getInt(strings[0] + warp + strings[4]);
                float yaw = (float)  (WarpMan.instance.storage.getDouble(strings[0] + warp + strings[1]));
                float pitch = (float) (WarpMan.instance.storage.getDouble(strings[0] + warp + strings[2]));

                Warp w = new Warp(warp, world, x, y, z, yaw, pitch);
                warps.add(w);
                if (wasLoading) break;
            }
        }
        if (Warp.toggled) {
            loading = !wasLoading;
        }
    }

    public boolean addWarp(String name, Location location) {
        boolean wasLoading = loading;
        boolean hasConfig = WarpMan.instance.storage.contains(strings[0] + name);
        if (wasLoading) return hasConfig;
        if (!hasConfig) {
            WarpMan.instance.storage.set(strings[0] + name + strings[6], location.getWorld().getName());
            WarpMan.instance.storage.set(strings[0] + name + strings[3], location.getBlockX());
            WarpMan.instance.storage.set(strings[0] + name + strings[7], location.getBlockY());
            WarpMan.instance.storage.set(strings[0] + name + strings[4], location.getBlockZ());
            WarpMan.instance.storage.set(strings[0] + name + strings[1], location.getYaw());
            WarpMan.instance.storage.set(strings[0] + name + strings[2], location.getPitch());
            WarpMan.instance.storage.saveConfig();

            Warp warp = new Warp(name, location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ(), location.getYaw(), location.getPitch());

            warps.add(warp);
            hasConfig = true;
        } else {
            hasConfig = false;
            return hasConfig;
        }
        return hasConfig;
    }

    private static final String[] strings;

    // Unpacks the encoded strings from two packed parts; each chunk is prefixed by its length.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "\u0005&\u000bQ\u0007H\u0004\\>\u0018V\u0006\\7\u0010U\u0017\u000e\u0002\\?\u0002\\=\u0005\u0005&\u000bQ\u0007";
        int packedLength = "\u0005&\u000bQ\u0007H\u0004\\>\u0018V\u0006\\7\u0010U\u0017\u000e\u0002\\?\u0002\\=\u0005\u0005&\u000bQ\u0007".length();
        int chunkLength = 6;
        int cursor = -1;
        boolean secondPart = false;
        while (true) {
            cursor++;
            decoded[count++] = decode(packed.substring(cursor, cursor + chunkLength));
            cursor += chunkLength;
            if (cursor < packedLength) {
                chunkLength = packed.charAt(cursor);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "\\0\u0016S\u0018\u0002\u0002\\>";
            packedLength = "\\0\u0016S\u0018\u0002\u0002\\>".length();
            chunkLength = 6;
            cursor = -1;
        }
        strings = decoded;
    }

    private static String decode(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            switch (i % 7) {
                case 0: c[i] = (char) (c[i] ^ 114); break;
                case 1: c[i] = (char) (c[i] ^ 71); break;
                case 2: c[i] = (char) (c[i] ^ 121); break;
                case 3: c[i] = (char) (c[i] ^ 33); break;
                case 4: c[i] = (char) (c[i] ^ 116); break;
                case 5: c[i] = (char) (c[i] ^ 102); break;
                default: c[i] = (char) (c[i] ^ 84);
            }
        }
        return new String(c).intern();
    }

}
