/*
 * Base for the Robolectric tests. Once per test class, a local server starts and every HTTP and
 * HTTPS connection is routed to it through JVM proxy properties and a default SSL socket factory.
 * Before each test, the app's static configuration, singletons and wall SDK are reset, so no test
 * sees another's state. Subclasses reach screens through launchMain, open and nextStarted, and
 * they pair await with busy so that background threads and main-thread posts finish before the
 * assertions.
 */
package org.jalrovo.baike.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.ad.api.AdManager;
import app.ads.config.LocalConfig;
import app.ads.config.ServerConfig;
import app.offer.ui.OfferScoreManager;

import example.server.StandInServer;

import java.lang.reflect.Field;

import javax.net.ssl.HttpsURLConnection;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdk.offer.wall.api.WallSdk;

/**
 * Runs the app under Robolectric with the stand-in server of stubs/ reached through the JVM's
 * proxy settings, and clears the app's static state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        // HTTPS goes to the tunnel port instead of the plain port, and its sockets come from the
        // factory the server supplies.
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
    }

    @AfterClass
    public static void stopServer() {
        // The proxy properties are cleared before the server stops, so later code in the same JVM
        // does not try to reach a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop();
    }

    @Before
    public void clearStaticState() throws Exception {
        // Static fields outlive a test in one JVM, so scores, activation flags, the ad user id and
        // the loaded reader settings are set back here. The private singleton fields are then
        // nulled through setStatic.
        ServerConfig.resetDefaults();
        ServerConfig.haveSpendScore = 0;
        ServerConfig.activeFinish = 0;
        ServerConfig.localTotalScore = 0;
        ServerConfig.serverTotalScore = 0;
        LocalConfig.adUserId = "";
        ReaderSettings.settingsLoaded = false;
        ReaderSettings.conversionMode = 1;
        setStatic(OfferScoreManager.class, "instance", null);
        setStatic(AdManager.class, "instance", null);
        WallSdk.getInstance(null).finalize();
    }

    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        // setAccessible allows writing private fields, and the null target works because only
        // static fields are set.
        field.setAccessible(true);
        field.set(null, value);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher start: ViewHostActivity with ACTION_MAIN. */
    static ActivityController<ViewHostActivity> launchMain() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        return Robolectric.buildActivity(ViewHostActivity.class, intent).setup();
    }

    /** ViewHostActivity showing the screen named by viewClassName, as the app starts it. */
    static ViewHostActivity open(Intent intent) {
        return Robolectric.buildActivity(ViewHostActivity.class, intent).setup().get();
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once; it returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True while one of the app's worker threads (settings, score, reports, loads) still runs. */
    static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // Worker threads are recognised only by name: names ending in Runnable, names starting
            // with download, and the exact names imageLoader and apkUpgrader.
            if (thread.isAlive() && (name.endsWith("Runnable")
                    || name.startsWith("download") || name.equals("imageLoader") || name.equals("apkUpgrader"))) {
                return true;
            }
        }
        return false;
    }

    /** Runs what is posted to the main thread until the condition holds (background work included). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with 50 ms sleeps, about 15 s, and idles the main looper after
        // each sleep so posted callbacks run. If the condition never holds, await returns without
        // failing, and the caller's assertion reports the problem.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs callbacks that were posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
