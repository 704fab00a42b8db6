/*
 * Drives SourcesRepository's network calls against a LocalServer that is started fresh for each
 * test, then checks three things: what lands in the app's SharedPreferences, what the callbacks
 * receive, and on which thread they run. Each callback writes into a small array that the test
 * polls with Run.until, so the asynchronous work is finished before the assertions read it. The
 * download helper packs the listener's outcome, file, last percent and a main-thread flag into one
 * Object array. tearDown stops the server after every test, including tests that already stopped
 * it.
 */
package network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import app.mods.core.main.model.CategoryData;
import app.sources.SourcesRepository;
import app.sources.download.Downloader;
import app.util.AppUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;
import support.Run;

/** The repository's server calls, downloads and cache against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Prefix under which the test reads the repository's stored values; each assertion appends a
     * field suffix to it.
     */
    private static final String KEY = "com.jworld.ib.minecraftmaps.repository.";
    private LocalServer server;
    private SourcesRepository repository;
    private SharedPreferences prefs;

    /**
     * Runs before each test. It starts the server, then takes both the repository and the
     * preferences file named by Run.PREFS from the same application, so what the repository stores
     * is what the asserts read.
     */
    @Before
    public void setUp() throws Exception {
        server = Run.server();
        repository = AppUtil.getRepository(Run.app());
        prefs = Run.app().getSharedPreferences(Run.PREFS, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True when the caller runs on the main looper's thread; callbacks record this so tests can
     * require that results arrive on the main thread.
     */
    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void fetchServerInfoStoresInfoThenCallsDone() {
        // Slot 1 records the thread check and slot 0 the arrival. Slot 0 is written last, so the
        // poll never sees it set before slot 1 is filled.
        boolean[] done = {false, false};
        repository.fetchServerInfo(() -> {
            done[1] = onMain();
            done[0] = true;
        });
        Run.until(() -> done[0]);
        assertTrue(done[1]);
        assertEquals("1.1", prefs.getString(KEY + "version.on.server", null));
        // The GIF address is stored as the server's base URL plus the file name, so it follows
        // whatever base URL the server reports.
        assertEquals(server.baseUrl() + "premium.gif", prefs.getString(KEY + "gif.url", null));
        assertEquals("Unlock all maps and add-ons", prefs.getString(KEY + "premium_text", null));
        assertEquals("No ads, every world", prefs.getString(KEY + "premium_sub_premium", null));
        assertEquals("Go premium", prefs.getString(KEY + "sub_button_premium", null));
    }

    @Test
    public void checkServerVersionHandsVersionOnMain() {
        String[] version = {null};
        // A callback off the main thread stores a marker instead of the version, so the equality
        // check below fails rather than the poll waiting forever.
        repository.checkServerVersion(v -> version[0] = onMain() ? v : "off main");
        Run.until(() -> version[0] != null);
        assertEquals("1.1", version[0]);
    }

    @Test
    public void loadSourcesHandsContentListOnMain() {
        CategoryData[] data = {null};
        boolean[] main = {false};
        repository.loadSources(d -> {
            main[0] = onMain();
            data[0] = d;
        });
        Run.until(() -> data[0] != null);
        assertTrue(main[0]);
        // Both lists hold all 22 served entries, and each resource is resolved against the
        // server's base URL.
        assertEquals(22, data[0].mapItems.size());
        assertEquals(22, data[0].addons.size());
        assertEquals(server.baseUrl() + "world1.mcworld", data[0].mapItems.get(0).resource);
    }

    /** A failed call is only printed: nothing is stored and no listener hears anything. */
    @Test
    public void missingFilesOrServerDownReachNoListener() {
        boolean[] heard = {false};
        String base = server.baseUrl();
        // Two passes: first a path the server has no files for, then the plain base URL after
        // stopping the server, so both an error reply and a refused connection are covered.
        for (String url : new String[]{base + "missing/", base}) {
            if (url.equals(base)) {
                server.stop();
            }
            // Points the repository at the URL under test through the server.url preference;
            // commit writes synchronously, so the three calls below see the new value.
            prefs.edit().putString("server.url", url).commit();
            repository.fetchServerInfo(() -> heard[0] = true);
            repository.checkServerVersion(v -> heard[0] = true);
            repository.loadSources(d -> heard[0] = true);
            // No callback is expected, so the poll is capped at one second of wall time instead of
            // waiting for a flag that never sets.
            long end = System.currentTimeMillis() + 1000;
            Run.until(() -> heard[0] || System.currentTimeMillis() > end);
            assertFalse(url, heard[0]);
            // The version key stays unset after either failure, which shows that a failed fetch
            // stores nothing.
            assertNull(prefs.getString(KEY + "version.on.server", null));
        }
    }

    /**
     * Runs downloadFile and waits until onComplete, returning {ok, file, last percent, all
     * callbacks on main}. Index 2 starts at -1 so a download that reports no progress shows up,
     * and index 3 starts true and is ANDed by every callback.
     */
    private Object[] download(boolean isAddon, String url) {
        Object[] result = {null, null, -1, true};
        repository.downloadFile(isAddon, url, new Downloader.DownloadListener() {
            @Override
            public void onProgress(int percent) {
                result[2] = percent;
                result[3] = (Boolean) result[3] && onMain();
            }

            @Override
            public void onComplete(boolean ok, File file) {
                result[1] = file;
                result[3] = (Boolean) result[3] && onMain();
                // ok is written last because the poll waits on result[0]; writing it first could
                // let the asserts read file and the thread flag before they are set.
                result[0] = ok;
            }
        });
        Run.until(() -> result[0] != null);
        return result;
    }

    @Test
    public void downloadFileSavesWorldAndAddonUnderSourcesDownload() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Sources Download");
        String[][] cases = {{"world1.mcworld", "WORLD", ".mcworld"}, {"addon1.mcpack", "ADDON", ".mcpack"}};
        for (String[] c : cases) {
            String url = server.baseUrl() + c[0];
            Object[] result = download(c[1].equals("ADDON"), url);
            // The expected name is the kind tag, the URL's String.hashCode() and the extension,
            // e.g. WORLD, then the hash, then .mcworld, inside Sources Download in the public
            // downloads directory.
            File file = new File(folder, c[1] + url.hashCode() + c[2]);
            assertEquals(true, result[0]);
            assertEquals(file, result[1]);
            assertEquals(100, result[2]);
            assertEquals(true, result[3]);
            // The bytes on disk must match the source file in LocalServer.FILES exactly.
            assertArrayEquals(Files.readAllBytes(new File(LocalServer.FILES, c[0]).toPath()),
                    Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void downloadFileReportsFailureForMissingFileOrServerDown() {
        String base = server.baseUrl();
        // A file the server does not have makes onComplete report false.
        assertEquals(false, download(false, base + "nothing.mcworld")[0]);
        server.stop();
        Object[] result = download(true, base + "addon1.mcpack");
        assertEquals(false, result[0]);
        // Even on a refused connection, every listener call happens on the main thread.
        assertEquals(true, result[3]);
    }

    @Test
    public void clearCacheDeletesMinecraftSourcesWithContents() throws Exception {
        File cache = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Minecraft Sources");
        File nested = new File(cache, "images");
        assertTrue(nested.mkdirs());
        Files.write(new File(nested, "a.png").toPath(), new byte[]{1});
        Files.write(new File(cache, "b.png").toPath(), new byte[]{2});
        // The folder holds a nested directory and a file, so only a recursive delete makes it
        // disappear.
        repository.clearCache();
        assertFalse(cache.exists());
    }
}
