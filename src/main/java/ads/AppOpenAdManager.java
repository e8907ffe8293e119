/*
 * Loads and shows one app-open ad kept in static fields, so all instances share the ad, its load
 * time and the loading and showing flags. Ads run only when the stored app_details JSON has
 * adstatus "1" and a non-blank app-open unit id. showAd shows a cached ad under four hours old, or
 * else drops it and starts a load; onAdLoaded shows the new ad at once while TicApp.launchPending
 * is set. Dismissal clears the pending launch, posts a NavigateRunnable after 750 ms and preloads
 * the next ad. InterstitialAdManager reads showingAd so the two ad types do not overlap.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vallalor.counterproapp.tic_ads.app.AdDisplayCallback;
import com.vallalor.counterproapp.tic_ads.app.NavigateRunnable;
import com.vallalor.counterproapp.tic_ads.app.TicApp;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;

import java.util.Date;
import java.util.Objects;

import callbacks.AdCallback;
import json.JsonHelper;
import reflect.ConverterRegistry;

public class AppOpenAdManager {

    /**
     * Static like the flags below, so every instance sees the same ad and state; only loadCallback
     * belongs to one instance.
     */
    public static AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback = null;
    public static boolean loadingAd = false;
    public static long loadedTimeMillis = 0;
    public static boolean showingAd = false;
    public static boolean appOpenReady = false;

    /**
     * True only for an ad loaded less than four hours ago. At exactly 14,400,000 ms after
     * loadedTimeMillis the strict comparison returns false, and showAd then drops the ad and
     * reloads.
     */
    public boolean isAdAvailable() {
        if (appOpenAd == null) return false;
        long now = new Date().getTime();
        long elapsed = now - loadedTimeMillis;
        long FOUR_HOURS_IN_MILLIS = 4L * 3600L * 1000L;
        return elapsed < FOUR_HOURS_IN_MILLIS;
    }

    /**
     * Ads count as off unless app_details parses to an AppDetail whose adstatus trims to "1" and
     * whose admobnew id is non-blank. A missing or unparseable entry leaves app null, which also
     * counts as disabled.
     */
    public boolean isAdDisabled(Activity activity) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        AppDetail app = null;
        try {
            JsonHelper jsonHelper = new JsonHelper();
            Object parsed = jsonHelper.fromJson(prefs.getString("app_details", null), AppDetail.class);
            // When ConverterRegistry maps AppDetail to a wrapper type, the cast checks against
            // that type instead; a failed cast is swallowed like a parse error.
            Class<?> wrapperType = ConverterRegistry.wrapperTypes.get(AppDetail.class);
            app = (AppDetail) (wrapperType != null ? wrapperType : AppDetail.class).cast(parsed);
        } catch (Exception ignored) {
        }
        if (app == null) return true;
        return app.getAdstatus() == null || TextUtils.isEmpty(app.getAdstatus().trim()) || app.getAdstatus().trim().equals("") ||
                !app.getAdstatus().trim().equalsIgnoreCase("1") ||
                app.getAdmobnew() == null || TextUtils.isEmpty(app.getAdmobnew().trim());
    }

    public final void loadAd(final Activity activity, final AdCallback callback) {
        // No second request while one is in flight, none while ads are off, and none while any ad
        // is held, fresh or stale. A caller must null a stale ad first, as showAd does.
        if (loadingAd) return;
        if (isAdDisabled(activity)) return;
        if (appOpenAd != null) return;

        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadingAd = false;
                loadedTimeMillis = new Date().getTime();
                if (TicApp.launchPending) {
                    showAd(activity, callback);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadingAd = false;
            }
        };

        try {
            AdRequest req = new AdRequest.Builder().build();
            AppDetail appDetail = null;
            SharedPreferences adPrefs = TicApp.instance.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
            try {
                JsonHelper jsonHelper = new JsonHelper();
                Object parsed = jsonHelper.fromJson(adPrefs.getString("app_details", null), AppDetail.class);
                Class<?> wrapperType = ConverterRegistry.wrapperTypes.get(AppDetail.class);
                appDetail = (AppDetail) (wrapperType != null ? wrapperType : AppDetail.class).cast(parsed);
            } catch (Exception ignored) {
            }
            // The id is read through TicApp.instance, not the passed activity. Any exception here,
            // a null appDetail included, lands in the catch below and leaves loadingAd false, so a
            // later call can retry.
            AppOpenAd.load(TicApp.instance.getApplicationContext(), appDetail.getAdmobnew().toString(), req, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
            loadingAd = true;
        } catch (Exception e) {
            loadingAd = false;
        }
    }

    /**
     * The TicApp argument is not stored; the methods work only on static state and TicApp.
     */
    public AppOpenAdManager(TicApp app) {
    }

    public void showAd(final Activity activity, final AdCallback callback) {
        if (isAdDisabled(activity)) {
            showingAd = false;
            return;
        }
        // With no fresh ad and nothing on screen, a load starts instead, after a stale ad is
        // dropped. onAdLoaded shows it only if launchPending is still set.
        if (!isAdAvailable() && !showingAd) {
            appOpenAd = null;
            loadAd(activity, callback);
            return;
        }

        // While showingAd is set, a second call does nothing, so one ad is never shown twice.
        if (!showingAd) {
            showingAd = true;
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad object is used once. Clearing it first lets the loadAd call below
                    // pass its non-null guard.
                    appOpenAd = null;
                    showingAd = false;

                    // The callback must be an AdDisplayCallback, or this cast throws
                    // ClassCastException.
                    AdDisplayCallback displayCallback = (AdDisplayCallback) callback;
                    Objects.requireNonNull(displayCallback);
                    if (TicApp.launchPending) {
                        TicApp.launchPending = false;
                        new Handler(Looper.getMainLooper()).postDelayed(new NavigateRunnable(displayCallback), 750L);
                    }

                    // Preloads the next ad. launchPending is false by now on both branches, so
                    // onAdLoaded caches this ad instead of showing it.
                    loadAd(activity, callback);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    showingAd = false;
                    // Ends as a dismissal does: the launch goes on and a fresh ad loads.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    showingAd = true;
                }
            });

            appOpenAd.show(activity);
        }
    }
}
