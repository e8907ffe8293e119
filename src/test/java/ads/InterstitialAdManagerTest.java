/*
 * Robolectric tests of InterstitialAdManager's ad turn. They check when a turn shows an ad, when
 * it waits for one behind the loading dialog and countdown, and when it ends at once, and that the
 * finish callback runs exactly once per turn. Each test resets the shared static state, opens a
 * StartActivity and uses the app's manager. The finished field counts callback runs, and show()
 * waits 750 ms before each call so the throttle accepts it.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.vallalor.counterproapp.StartActivity;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testsupport.AppTests;

/** Interstitial turn: counter gating, loading dialog, countdown, show and onAdFinished in each path. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private Activity activity;
    private InterstitialAdManager mgr;
    private int finished;

    @Before
    public void setUp() {
        AppTests.reset();
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        mgr = TicApp.instance.interstitialManager;
    }

    private int show() {
        // repeatedCallWithin750msIsIgnored shows that calls closer than 750 ms are dropped, so
        // waiting first keeps each show() call counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        mgr.showInterstitial(activity, () -> finished++);
        return finished;
    }

    private static String withCounter(String counter) {
        // Replaces the counter in ADS_ON, e.g. withCounter("5") turns "counter":"3" into
        // "counter":"5"; this works only while ADS_ON holds exactly "counter":"3".
        return AppTests.ADS_ON.replace("\"counter\":\"3\"", "\"counter\":\"" + counter + "\"");
    }

    @Test
    public void showsAdAfterLoadingDialogAndFinishesOnce() {
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        AppTests.setOnline(true);
        // Nothing has finished yet: the loading dialog is up and the countdown runs while the ad
        // loads.
        assertEquals(0, show());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == mgr.loadingDialog && dialog.isShowing());
        assertNotNull(InterstitialAdManager.countdownTimer);
        // Idling lets the load, show and dismiss finish: the callback has run once, the dialog is
        // closed, the shown ad is cleared and the counter starts again at 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished);
        assertFalse(dialog.isShowing());
        assertNull(InterstitialAdManager.interstitialAd);
        assertEquals(1, InterstitialAdManager.counterValue);
        // Ten more seconds bring no second finish, so the countdown's end does not run the
        // callback again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, finished);
    }

    @Test
    public void loadSlowerThanCountdownFinishesAtItsEnd() {
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        AppTests.setOnline(true);
        // Marks a load as already running, so no ad arrives and the turn has to end when the
        // countdown does, within six seconds.
        InterstitialAdManager.loadingInterstitial = true;
        assertEquals(0, show());
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, finished);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishesAtOnceWhenDisabledOfflineOrSkipped() {
        // Right after reset no config is cached, so ads are off and the call finishes at once;
        // being offline does the same.
        assertEquals(1, show());
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        AppTests.setOnline(false);
        assertEquals(2, show());
        AppTests.setOnline(true);
        // With counterValue 1 below the default limit of 3, this turn is skipped and the counter
        // moves to 2, so no dialog is ever created.
        InterstitialAdManager.counterValue = 1;
        assertEquals(3, show());
        assertEquals(2, InterstitialAdManager.counterValue);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedLoadFinishes() {
        // Unreachable via showInterstitial: a blank admobinter counts as ads disabled.
        AppTests.cacheConfig(AppTests.ADS_ON.replace("inter-unit", " "), null);
        TicApp.paused = true;
        // Calls loadInterstitial directly; the blank unit makes the load fail, which runs the
        // callback once and clears loadingInterstitial.
        mgr.loadInterstitial(activity, () -> finished++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished);
        assertFalse(InterstitialAdManager.loadingInterstitial);
    }

    @Test
    public void repeatedCallWithin750msIsIgnored() {
        assertEquals(1, show());
        // 749 ms after the last accepted call is still inside the window; one more millisecond
        // reaches 750 and the next call goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(749));
        mgr.showInterstitial(activity, () -> finished++);
        assertEquals(1, finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        mgr.showInterstitial(activity, () -> finished++);
        assertEquals(2, finished);
    }

    @Test
    public void counterLimitComesFromConfig() {
        // Each case pairs a counter value with the limit it should give: "5" gives 5, while "" and
        // "2x" do not parse and fall back to 3.
        String[][] cases = {{"5", "5"}, {"", "3"}, {"2x", "3"}};
        for (String[] c : cases) {
            AppTests.cacheConfig(withCounter(c[0]), null);
            InterstitialAdManager.counterValue = 1;
            // Starting from counterValue 1, calls counts checks up to the first true one, which
            // equals the limit; with limit 3, checks 1 and 2 return false and check 3 returns
            // true.
            int calls = 1;
            while (!mgr.shouldShowInterstitial(activity)) calls++;
            assertEquals(c[0], Integer.parseInt(c[1]), calls);
            assertEquals(Integer.parseInt(c[1]), InterstitialAdManager.counterLimit);
        }
    }

    @Test
    public void adsDisabledUnlessStatusOneAndInterUnitSet() {
        // With no config cached ads are disabled; a status of " 1 " is trimmed and enables them,
        // while "0" or a blank inter unit disables them.
        assertTrue(mgr.isAdDisabled(activity));
        AppTests.cacheConfig(AppTests.ADS_ON.replace("\"adstatus\":\"1\"", "\"adstatus\":\" 1 \""), null);
        assertFalse(mgr.isAdDisabled(activity));
        AppTests.cacheConfig(AppTests.ADS_ON.replace("\"adstatus\":\"1\"", "\"adstatus\":\"0\""), null);
        assertTrue(mgr.isAdDisabled(activity));
        AppTests.cacheConfig(AppTests.ADS_ON.replace("inter-unit", " "), null);
        assertTrue(mgr.isAdDisabled(activity));
    }
}
