package com.valrira.functionup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valrira.functionup.activity.MainActivity;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.SharedPrefsUtil;
import stubs.ApiServer;

/**
 * Runs the app as it is joined: MainActivity against the API server replacement in stubs/, which is
 * started once on the port of the base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer api;
    protected static HttpServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Static, so the server starts only for the first test in the JVM. Its cart carries over
        // between tests.
        if (server == null) {
            api = new ApiServer(Paths.get("stubs/data.json"));
            server = api.start(port());
        }
    }

    protected static int port() {
        // Taken from base_url so the app and the server agree. The URL must name a port, or
        // getPort gives -1.
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    protected static void login() {
        // Mode 0 is MODE_PRIVATE. commit writes at once, so the next read sees the account.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefsUtil.FILE_NAME, 0).edit()
                .putString("account", "13800000000").commit();
    }

    protected MainActivity launch() {
        // setup runs create, start and resume, so the fragments are added when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    protected <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not added");
    }

    /** Runs the main looper, and so the answers of the server, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 50 ms: 20 s on the looper's clock, about 4 s of real time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets ms pass on the main looper's clock and about as long on the server's side. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            // The looper's clock is simulated. This real sleep, a fifth as long, gives the server
            // thread time to answer.
            Thread.sleep(ms / 5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
