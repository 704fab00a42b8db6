/*
 * server() starts a LocalServer and writes its base URL to the PREFS preferences. until() takes
 * turns idling the main looper and sleeping until a condition holds or 15 seconds pass. fill()
 * chains the repository's load and process calls and waits through until() for the last callback.
 */
package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.sources.SourcesRepository;
import app.util.AppUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** What the tests share: the server stand-in, waiting for background work, a filled database. */
public final class Run {

    public static final String PREFS = "com.jworld.ib.minecraftmaps.repository.shared.preference";

    private Run() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the server stand-in on a free port and points the app's server setting at it. */
    public static LocalServer server() throws Exception {
        LocalServer server = LocalServer.start(0);
        app().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("server.url", server.baseUrl()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds, letting background threads work. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs whatever was posted to the main looper, so callbacks delivered there can
            // fire before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fills the database from the server's content list as the splash screen does. */
    public static void fill() throws Exception {
        SourcesRepository repository = AppUtil.getRepository(app());
        // A one-element array is used because a lambda can't assign a local variable; the last
        // callback sets it.
        boolean[] saved = {false};
        // Each step starts the next one in its callback, so saved turns true only after
        // processAddons finishes.
        repository.loadSources(data -> repository.processSources(data.mapItems,
                () -> repository.processAddons(data.addons, () -> saved[0] = true)));
        until(() -> saved[0]);
    }
}
