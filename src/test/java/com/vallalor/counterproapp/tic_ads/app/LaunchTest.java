/*
 * Tests the launch path: SplashActivity fetches the config from a local ConfigServer, caches it in
 * GlobalAdPrefs, and the app starts the screen that appscreennumber picks. setUp starts the server
 * on a temp folder, and tearDown stops it. serveScreen1 writes the served file, nextScreen waits
 * for the started activity, and offlineSplash opens the splash with no network so the offline
 * dialog shows. TicApp.openNextScreen and loadCounterConfig are also called directly against
 * cached configs.
 */
package com.vallalor.counterproapp.tic_ads.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.vallalor.counterproapp.MainActivity;
import com.vallalor.counterproapp.R;
import com.vallalor.counterproapp.SplashActivity;
import com.vallalor.counterproapp.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import ads.InterstitialAdManager;
import configserver.ConfigServer;
import testsupport.AppTests;
import util.StringDecryptor;

/** Launch: config fetch and first screen, the cached fallback, the offline dialog and its retries. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private TicApp app;
    private Path folder;
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        AppTests.reset();
        app = AppTests.app();
        folder = Files.createTempDirectory("config");
        server = new ConfigServer(folder);
        // Whatever server.start returns is stored under this property for the whole test; tearDown
        // clears it so it does not carry into later tests.
        System.setProperty("decrypt.-1344104928", server.start());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("decrypt.-1344104928");
    }

    /**
     * Served under the package name, with ads off and screen 1, so a fetch leads to StartActivity
     * and the ad list holds one entry named Tally.
     */
    private void serveScreen1() throws Exception {
        Files.writeString(folder.resolve(app.getPackageName() + ".json"), "{\"appdetail\":{\"adstatus\":\"0\","
                + "\"appscreennumber\":\"1\",\"packageName\":\"p\"},\"adsdetail\":[{\"appName\":\"Tally\"}]}");
    }

    private String nextScreen() throws Exception {
        // A one-element array lets the lambda keep the intent it found; idleUntil fails after 10 s
        // of real time if no screen starts.
        Intent[] next = new Intent[1];
        AppTests.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private SplashActivity offlineSplash() {
        AppTests.setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    @Test
    public void onlineLaunchCachesConfigAndOpensStartScreen() throws Exception {
        serveScreen1();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(StartActivity.class.getName(), nextScreen());
        // The fetched JSON is cached under app_details and ad_details.
        SharedPreferences prefs = app.getSharedPreferences("GlobalAdPrefs", 0);
        assertTrue(prefs.getString("app_details", "").contains("\"appscreennumber\":\"1\""));
        assertTrue(prefs.getString("ad_details", "").contains("Tally"));
    }

    @Test
    public void failedFetchUsesCachedConfig() throws Exception {
        // No file is served, yet the cached screen 1 still leads to StartActivity.
        AppTests.cacheConfig("{\"appscreennumber\":\"1\"}", null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(StartActivity.class.getName(), nextScreen());
    }

    @Test
    public void screenNumberChoosesNextScreen() {
        Robolectric.buildActivity(Activity.class).setup();
        // Of these values, 1 and 2 lead to StartActivity; missing, the non-numeric 1a, and 0 lead
        // to MainActivity.
        String[] screens = {null, "1a", "0", "1", "2"};
        Class<?>[] expected = {MainActivity.class, MainActivity.class, MainActivity.class, StartActivity.class, StartActivity.class};
        for (int i = 0; i < screens.length; i++) {
            AppTests.cacheConfig(screens[i] == null ? null : "{\"appscreennumber\":\"" + screens[i] + "\"}", null);
            app.openNextScreen();
            assertEquals(screens[i], expected[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void counterFallsBackToThree() {
        // Only 5 is used as given; empty, non-numeric, too big for an int (99999999999 exceeds
        // 2147483647) and missing counters all give 3. counterValue is set to 0 first so a stale 3
        // cannot pass the check.
        String[] counters = {"5", "", "abc", "99999999999", null};
        int[] expected = {5, 3, 3, 3, 3};
        for (int i = 0; i < counters.length; i++) {
            AppTests.cacheConfig(counters[i] == null ? "{}" : "{\"counter\":\"" + counters[i] + "\"}", null);
            InterstitialAdManager.counterValue = 0;
            app.loadCounterConfig();
            assertEquals(counters[i], expected[i], InterstitialAdManager.counterValue);
        }
    }

    @Test
    public void offlineDialogRetriesOnceOnline() throws Exception {
        serveScreen1();
        SplashActivity splash = offlineSplash();
        Dialog first = ShadowDialog.getLatestDialog();
        // Positive while still offline shows a new dialog and starts nothing; once online, the
        // same button closes it, shows the loading animation and goes on to StartActivity.
        first.findViewById(R.id.txtPositive).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        AppTests.setOnline(true);
        again.findViewById(R.id.txtPositive).performClick();
        assertFalse(again.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animationLoading).getVisibility());
        assertEquals(StartActivity.class.getName(), nextScreen());
    }

    @Test
    public void offlineDialogNegativeLeavesApp() {
        SplashActivity splash = offlineSplash();
        // Negative finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtNegative).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void networkBackRetriesFromDialog() throws Exception {
        serveScreen1();
        offlineSplash();
        AppTests.setOnline(true);
        // With the network back, sending the broadcast whose action StringDecryptor returns lets
        // the launch retry from the open dialog and reach StartActivity.
        app.sendBroadcast(new Intent(StringDecryptor.decrypt(-478085474784L)));
        assertEquals(StartActivity.class.getName(), nextScreen());
    }
}
