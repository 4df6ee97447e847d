/*
 * Runs the plug-in against the stub API, with each test in its own temporary folder, checking that
 * warps persist once per name and in order, that defaults join the file, and that a broken warps
 * file logs once.
 */
package nl.cydaza.warpman;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class WarpManTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void pointPluginsFolder() {
        // The stub getDataFolder reads plugins.dir, so every file lands under tmp/WarpMan.
        System.setProperty("plugins.dir", tmp.getRoot().getPath());
    }

    private WarpMan enable() {
        WarpMan plugin = new WarpMan();
        plugin.onEnable();
        return plugin;
    }

    private File write(String name, String text) throws IOException {
        File file = new File(tmp.getRoot(), "WarpMan/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * The values are boxed, so expected lists need int and float literals, since 180 would not
     * equal 180f.
     */
    private static List<Object> fields(Warp w) {
        return Arrays.asList(w.name, w.world, w.x, w.y, w.z, w.yaw, w.pitch);
    }

    @Test
    public void warpsAreStoredOnceAndReadBack() {
        World world = new World("world");
        World nether = new World("nether");
        WarpStore store = enable().warpStore;
        assertTrue(new File(tmp.getRoot(), "WarpMan/warps.yml").exists());
        assertTrue(store.warps.isEmpty());
        assertTrue(store.addWarp("home", new Location(world, 1.5, 64, -5.2, 90.5f, -12.25f)));
        assertTrue(store.addWarp("mine", new Location(nether, -3, 12, 7, 180, 30)));
        // Refused by name alone, though the location differs, and it must not reach the file
        // either.
        assertFalse(store.addWarp("home", new Location(nether, 0, 0, 0, 0, 0)));

        List<Warp> read = enable().warpStore.warps;
        assertEquals(2, read.size());
        // Block coordinates are floored, so 1.5 gives 1 and -5.2 gives -6, while yaw and pitch
        // keep their fractions.
        assertEquals(Arrays.asList("home", world, 1, 64, -6, 90.5f, -12.25f), fields(read.get(0)));
        assertEquals(Arrays.asList("mine", nether, -3, 12, 7, 180f, 30f), fields(read.get(1)));
    }

    @Test
    public void defaultsAreAddedAndReloadReadsTheFile() throws Exception {
        File file = write("config.yml", "a: 5\n");
        PluginConfig config = new PluginConfig(new WarpMan(), "config.yml", "defaults.yml");
        assertEquals(5, config.getInt("a"));
        assertEquals("two", config.getString("b.c"));
        // The file kept a: 5 and gained the default as block YAML with a two-space indent.
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("b:\n  c: two"));

        write("config.yml", "a: 7\n");
        config.reload();
        assertEquals(7, config.getInt("a"));
    }

    @Test
    public void malformedWarpsLogOneSevereMessageAndLeaveNoWarps() throws Exception {
        // An unclosed flow sequence, so parsing fails.
        write("warps.yml", "warps: [oops\n");
        List<LogRecord> logged = new ArrayList<>();
        WarpMan plugin = new WarpMan();
        // ArrayList.add returns true, so the filter records each message and still lets it pass.
        plugin.getLogger().setFilter(logged::add);
        plugin.onEnable();
        assertEquals(1, logged.size());
        assertEquals(Level.SEVERE, logged.get(0).getLevel());
        String message = logged.get(0).getMessage();
        // The file name must end the message, after some other text.
        assertTrue(message.endsWith("warps.yml") && message.length() > "warps.yml".length());
        assertTrue(plugin.warpStore.warps.isEmpty());
    }
}
