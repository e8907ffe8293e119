package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import util.ClickGuard;
import util.ClickThrottle;

/**
 * Shared test setup: the app's static state back to a fresh process, the cached config, the
 * network, and the main looper run until a condition holds.
 */
public final class AppTests {
    /** Ads on, with all three units set, a counter of 3 and the start screen first. */
    public static final String ADS_ON = "{\"adstatus\":\"1\",\"admobbanner\":\"banner-unit\",\"admobnew\":\"open-unit\","
            + "\"admobinter\":\"inter-unit\",\"counter\":\"3\",\"appscreennumber\":\"1\",\"privacy\":\"https://example.com/p\","
            + "\"packageName\":\"com.vallalor.counterproapp\"}";

    private AppTests() {
    }

    /** Statics persist across tests in one Robolectric sandbox; a new process starts them so. */
    public static void reset() {
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.loadingAd = false;
        AppOpenAdManager.showingAd = false;
        AppOpenAdManager.appOpenReady = false;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadingInterstitial = false;
        InterstitialAdManager.showingInterstitial = false;
        InterstitialAdManager.counterValue = 3;
        InterstitialAdManager.counterLimit = 3;
        InterstitialAdManager.countdownTimer = null;
        TicApp.paused = false;
        TicApp.launchPending = false;
        // Robolectric's clock starts near 0, so 0 would fall inside the throttle windows.
        ClickThrottle.lastClickTime = -1_000_000L;
        ClickGuard.lastClickTime = -1_000_000L;
    }

    public static TicApp app() {
        return (TicApp) RuntimeEnvironment.getApplication();
    }

    /** Caches app_details (and ad_details when not null) as a fetch would. */
    public static void cacheConfig(String appDetails, String adDetails) {
        app().getSharedPreferences("GlobalAdPrefs", Context.MODE_PRIVATE).edit()
                .putString("app_details", appDetails).putString("ad_details", adDetails).commit();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper's due tasks until the condition holds; 10 s of real time at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
