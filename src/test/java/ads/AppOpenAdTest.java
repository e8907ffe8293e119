/*
 * Robolectric tests of AppOpenAdManager. They cover loading an app-open ad when the process first
 * comes to the foreground, showing it when the app returns from the background, the config rule
 * that turns it on, and recovery after failed loads, stale ads and failed shows during launch. The
 * tests share static fields on AppOpenAdManager and TicApp, so each one starts from
 * AppTests.reset. foreground and background drive ProcessLifecycleOwner with a real activity
 * lifecycle and then idle the main looper.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vallalor.counterproapp.StartActivity;
import com.vallalor.counterproapp.tic_ads.app.AdDisplayCallback;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import testsupport.AppTests;

/** App-open ad on foregrounding (via ProcessLifecycleOwner) and the rule that turns it on. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    // Earlier tests' apps stay observers of the process-wide owner; a new process would have only this one.
    @Before
    public void setUp() {
        // Clears the shared static state and cached config, so no test sees another test's ad or
        // settings.
        AppTests.reset();
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The observer map is private, so it is read through ReflectionHelpers; every observer
        // other than the current app is removed.
        for (Map.Entry<LifecycleObserver, ?> e : ReflectionHelpers.<Iterable<Map.Entry<LifecycleObserver, ?>>>getField(registry, "mObserverMap")) {
            if (e.getKey() != AppTests.app()) registry.removeObserver(e.getKey());
        }
    }

    private ActivityController<Activity> foreground() {
        // Starts ProcessLifecycleOwner's initializer, so activity lifecycle events reach the
        // process-wide lifecycle that the app observes.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup runs create, start and resume, so the process reaches ON_START and the app's
        // observer is triggered.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Idling lets lifecycle dispatch and the ad load's callback finish before the test reads
        // the static fields.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    // ProcessLifecycleOwner sends ON_PAUSE/ON_STOP 700 ms after the last activity pauses.
    private void background(ActivityController<Activity> controller) {
        controller.pause().stop();
        // 800 ms passes that 700 ms delay with margin, so ON_STOP is sent and the next resume
        // counts as a return from background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void foregroundLoadsThenShowsAd() {
        // ADS_ON is a config with ads on and the app-open unit set, so the foreground triggers a
        // load.
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        ActivityController<Activity> controller = foreground();
        // At the first foreground the ad is only loaded, not shown.
        AppOpenAd loaded = AppOpenAdManager.appOpenAd;
        assertNotNull(loaded);
        assertFalse(AppOpenAdManager.showingAd);

        background(controller);
        // Returning to the foreground makes the app show the cached ad at once, so showingAd is
        // already true before the looper runs.
        controller.restart().resume();
        assertTrue(AppOpenAdManager.showingAd);
        // Idling lets the show finish and dismiss; that clears showingAd and loads a new ad, so a
        // different, non-null ad is held.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenAdManager.showingAd);
        assertNotSame(loaded, AppOpenAdManager.appOpenAd);
        assertNotNull(AppOpenAdManager.appOpenAd);
        background(controller);
    }

    @Test
    public void adsOffLoadsNothing() {
        // After reset no config is cached, so ads count as off: nothing loads and loadingAd stays
        // false.
        ActivityController<Activity> controller = foreground();
        assertNull(AppOpenAdManager.appOpenAd);
        assertFalse(AppOpenAdManager.loadingAd);
        background(controller);
    }

    @Test
    public void adIsOnOnlyWithStatusOneAndUnit() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Each string is a cached config and pairs with the flag at the same index in disabled.
        // Only a status that trims to "1" together with a non-blank admobnew enables the ad.
        // Status "0", a missing status, a blank or missing unit, unparseable JSON and no config at
        // all each disable it.
        String[] details = {"{\"adstatus\":\" 1 \",\"admobnew\":\"u\"}", "{\"adstatus\":\"0\",\"admobnew\":\"u\"}",
                "{\"admobnew\":\"u\"}", "{\"adstatus\":\"1\",\"admobnew\":\" \"}", "{\"adstatus\":\"1\"}", "not json", null};
        boolean[] disabled = {false, true, true, true, true, true, true};
        for (int i = 0; i < details.length; i++) {
            AppTests.cacheConfig(details[i], null);
            // The config string is the failure message, so a failing assertion names its case.
            assertEquals(details[i], disabled[i], new AppOpenAdManager(AppTests.app()).isAdDisabled(activity));
        }
    }

    @Test
    public void failedLoadAndStaleAdLetAFreshAdLoad() {
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppOpenAdManager manager = AppTests.app().adManager;
        // The null callback is accepted; the load callback is kept on the manager, so the test can
        // fail it directly.
        manager.loadAd(activity, null);
        AppOpenAd.AppOpenAdLoadCallback failed = manager.loadCallback;
        failed.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        // A failed load must not block a later loadAd, which starts over with a new callback
        // object.
        manager.loadAd(activity, null);
        assertNotSame(failed, manager.loadCallback);

        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd stale = AppOpenAdManager.appOpenAd;
        // Makes the held ad five hours older, so showAd treats it as stale and loads a fresh one
        // instead of showing it.
        AppOpenAdManager.loadedTimeMillis -= 5 * 3600 * 1000L;
        manager.showAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(stale, AppOpenAdManager.appOpenAd);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void failedShowAtLaunchOpensNextScreenAndLoadsAgain() {
        AppTests.cacheConfig(AppTests.ADS_ON, null);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppOpenAdManager manager = AppTests.app().adManager;
        manager.loadAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd ad = AppOpenAdManager.appOpenAd;
        // Marks a launch in progress, so the failure path must move on to the next screen rather
        // than stay put.
        TicApp.launchPending = true;
        manager.showAd(activity, new AdDisplayCallback(AppTests.app()));
        // The SDK answers this show with a failure alone.
        FullScreenContentCallback callback = ReflectionHelpers.getField(ad, "contentCallback");
        // Detaches the callback from the ad, so idling delivers no other event and only the
        // failure below reaches the manager.
        ad.setFullScreenContentCallback(null);
        callback.onAdFailedToShowFullScreenContent(new AdError(1, "Show failed"));

        // Gives the failure path 750 ms to finish: launch is no longer pending, StartActivity has
        // been started, and a new ad has replaced the failed one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertFalse(TicApp.launchPending);
        assertEquals(StartActivity.class.getName(), shadowOf(AppTests.app()).getNextStartedActivity().getComponent().getClassName());
        assertNotSame(ad, AppOpenAdManager.appOpenAd);
        assertNotNull(AppOpenAdManager.appOpenAd);
    }
}
