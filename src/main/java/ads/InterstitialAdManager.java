/*
 * Decides on each request whether to show an interstitial, and loads one when needed. The ad, the
 * loading and showing flags, the counter and the countdown timer are static, shared with
 * InterstitialCallback and across instances. showInterstitial drops a call made within 750 ms of
 * the last one, and any call while an app-open ad is up. Otherwise it waits on a load in progress,
 * uses a loaded ad, or starts a load, gated by the stored config, connectivity and a show-every-N
 * counter. The countdown's ticks show the ad once it is ready or finish without one;
 * InterstitialCallback then clears state and calls onAdFinished.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vallalor.counterproapp.R;
import com.vallalor.counterproapp.tic_ads.app.TicApp;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;

import callbacks.AdEventListener;
import countdown.AdViewHandler;
import json.JsonHelper;
import reflect.ConverterRegistry;
import util.ClickThrottle;

public class InterstitialAdManager {

    /**
     * One per instance, unlike the rest. dismissLoading closes only this instance's dialog, but it
     * cancels the shared timer.
     */
    public Dialog loadingDialog = null;
    public static InterstitialAd interstitialAd = null;

    public static boolean loadingInterstitial = false;
    public static boolean showingInterstitial = false;

    /**
     * counterValue counts requests toward counterLimit. Both start at 3, so the first eligible
     * request shows an ad.
     */
    public static int counterValue = 3;
    public static int counterLimit = 3;

    /**
     * The single live countdown; startCountdown replaces it, and dismissLoading cancels and
     * releases it.
     */
    public static AdViewHandler countdownTimer;

    // ===============================
    // PUBLIC API
    // ===============================

    public void showInterstitial(final Activity activity, final AdEventListener callback) {
        // Set before any early return, the throttled one included. Later branches and the load and
        // tick callbacks call onAdFinished only while it is set.
        TicApp.paused = true;
        // Ignore calls repeated within 750 ms
        if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime < 750L) {
            return;
        }
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();

        if (AppOpenAdManager.showingAd) {
            return;
        }

        // ===== CASE 1: Loading already =====
        if (loadingInterstitial) {
            // A load is already running, so only a wait is added; the countdown shows the ad if it
            // arrives before time runs out.
            showLoadingDialog(activity);
            startCountdown(activity, 5000, callback);
            return;
        }

        // ===== CASE 2: Currently showing =====
        if (showingInterstitial) {
            // A repeat request while an ad is on screen only closes a leftover dialog;
            // InterstitialCallback calls the listener later.
            dismissLoading();
            return;
        }

        // ===== CASE 3: Interstitial already loaded =====
        if (interstitialAd != null) {
            loadingInterstitial = false;
            if (!AppOpenAdManager.showingAd) {
                // This call also bumps the counter when it returns false, so it must run only once
                // per request.
                boolean canShow = shouldShowInterstitial(activity);

                if (canShow) {
                    // The ad is already loaded, so the countdown's first tick finds it ready and
                    // shows it, with no loading dialog.
                    startCountdown(activity, 5000, callback);
                } else {
                    if (TicApp.paused) {
                        callback.onAdFinished();
                    }
                }
            }
            return;
        }

        // ===== CASE 4: Ads disabled in config =====
        if (isAdDisabled(activity)) {
            dismissLoading();
            callback.onAdFinished();
            return;
        }

        // ===== CASE 5: NETWORK FAILED CHECK =====
        boolean isInternetAvailable = false;

        // A null service or any exception counts as offline, and the request finishes at once
        // without an ad.
        try {
            Context context = activity.getApplicationContext();
            ConnectivityManager cm =
                    (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            isInternetAvailable =
                    activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        } catch (Exception e) {
            isInternetAvailable = false;
        }

        if (!isInternetAvailable) {
            dismissLoading();
            callback.onAdFinished();
            return;
        }

        // ===== CASE 6: Skip or show logic =====
        if (!AppOpenAdManager.showingAd) {
            boolean showNow = shouldShowInterstitial(activity);

            if (showNow) {
                // loadInterstitial does not null-check the parsed config. Reaching here means
                // isAdDisabled has just found it present, with a non-blank interstitial id.
                loadInterstitial(activity, callback);
                showLoadingDialog(activity);
                startCountdown(activity, 5000, callback);
            } else {
                if (TicApp.paused) {
                    callback.onAdFinished();
                }
            }
        }
    }

    // ===============================
    // RULE CHECKER
    // ===============================
    public boolean shouldShowInterstitial(Activity activity) {
        // Returns true once the counter has reached the configured limit; otherwise it counts one
        // more request and returns false. The limit is the config's counter string if it is all
        // digits and fits an int, else 3: "12abc" and "99999999999" both give 3, and "0" makes
        // every request show. With limit 3, a shown ad resets counterValue to 1, then requests go
        // 1→2 false, 2→3 false, then true. Any exception returns false without counting.
        try {
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
            AppDetail app = null;
            try {
                JsonHelper jsonHelper = new JsonHelper();
                Object parsed = jsonHelper.fromJson(prefs.getString("app_details", null), AppDetail.class);
                Class<?> wrapperType = ConverterRegistry.wrapperTypes.get(AppDetail.class);
                app = (AppDetail) (wrapperType != null ? wrapperType : AppDetail.class).cast(parsed);
            } catch (Exception ignored) {
            }
            // A disabled config also puts both counter fields back to their starting value of 3.
            if (isAdDisabled(activity)) {
                counterLimit = 3;
                counterValue = 3;
                return false;
            }

            if (app.getCounter() == null || app.getCounter().isEmpty() || app.getCounter().equals("") || !TextUtils.isDigitsOnly(app.getCounter())) {
                counterLimit = 3;
            } else {
                try {
                    counterLimit = Integer.parseInt(app.getCounter());
                } catch (Exception e) {
                    counterLimit = 3;
                    e.printStackTrace();
                }
            }

            if (counterValue >= counterLimit) {
                return true;
            } else {
                counterValue++;
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The same rule as AppOpenAdManager.isAdDisabled, but it needs a non-blank admobinter id; a
     * missing or unparseable app_details entry counts as disabled.
     */
    public boolean isAdDisabled(Activity activity) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        AppDetail app = null;
        try {
            JsonHelper jsonHelper = new JsonHelper();
            Object parsed = jsonHelper.fromJson(prefs.getString("app_details", null), AppDetail.class);
            Class<?> wrapperType = ConverterRegistry.wrapperTypes.get(AppDetail.class);
            app = (AppDetail) (wrapperType != null ? wrapperType : AppDetail.class).cast(parsed);
        } catch (Exception ignored) {
        }
        if (app == null) return true;
        return app.getAdstatus() == null || TextUtils.isEmpty(app.getAdstatus().trim()) || app.getAdstatus().trim().equals("") ||
                !app.getAdstatus().trim().equalsIgnoreCase("1") ||
                app.getAdmobinter() == null || TextUtils.isEmpty(app.getAdmobinter().trim());
    }

    // ===============================
    // LOAD AD
    // ===============================
    public final void loadInterstitial(
            final Activity activity,
            final AdEventListener callback
    ) {
        // No second load is started while one is in flight or an ad is on screen.
        if (loadingInterstitial || showingInterstitial) return;

        AdRequest request = new AdRequest.Builder().build();
        AppDetail appDetail = null;
        SharedPreferences adPrefs = activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        try {
            JsonHelper jsonHelper = new JsonHelper();
            Object parsed = jsonHelper.fromJson(adPrefs.getString("app_details", null), AppDetail.class);
            Class<?> wrapperType = ConverterRegistry.wrapperTypes.get(AppDetail.class);
            appDetail = (AppDetail) (wrapperType != null ? wrapperType : AppDetail.class).cast(parsed);
        } catch (Exception ignored) {
        }

        String id = appDetail.getAdmobinter();

        loadingInterstitial = true;

        InterstitialAd.load(
                activity,
                id,
                request,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // dismissLoading also cancels the countdown, so the listener is called
                        // here and not by a tick.
                        loadingInterstitial = false;

                        interstitialAd = null;

                        dismissLoading();

                        if (callback != null && TicApp.paused) {
                            callback.onAdFinished();
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        loadingInterstitial = false;
                        // This only stores the ad; the countdown's next tick shows it. An ad that
                        // arrives after the countdown ended stays cached for the next request.
                        interstitialAd = ad;
                    }

                });

    }

    // ===============================
    // COUNTDOWN (FINAL DECISION)
    // ===============================
    public final void startCountdown(
            final Activity activity,
            long duration,
            final AdEventListener callback
    ) {

        // Each call replaces the shared timer. A tick keeps waiting only while paused is set, no ad
        // is ready and time is left; every other tick ends the countdown and dismisses the dialog.
        countdownTimer =
                new AdViewHandler(duration, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // While an app-open ad is up or paused is clear, nothing is shown or
                        // reported; the cancel at the end still stops the timer.
                        if (!AppOpenAdManager.showingAd) {
                            if (TicApp.paused) {
                                // Keep waiting while the ad is still loading and time is left
                                if ((interstitialAd == null || loadingInterstitial) && millisUntilFinished > 0) {
                                    return;
                                }
                                if (!AppOpenAdManager.showingAd) {
                                    // Reached only when an ad is ready and no load runs, or when
                                    // time has run out. A timeout with the load still running
                                    // finishes without an ad, while the load goes on and its ad
                                    // stays cached.
                                    if (!loadingInterstitial) {
                                        if (showingInterstitial) {
                                            dismissLoading();
                                        } else if (interstitialAd != null) {
                                            interstitialAd.setFullScreenContentCallback(
                                                    new InterstitialCallback(InterstitialAdManager.this, callback)
                                            );
                                            if (interstitialAd != null) {
                                                // Set before show() so a request arriving meanwhile
                                                // takes the currently-showing branch.
                                                showingInterstitial = true;
                                                interstitialAd.show(activity);
                                            }
                                        } else {
                                            // With no ad and no load in progress, the load failed
                                            // or never started, so the request ends without an ad.
                                            dismissLoading();
                                            callback.onAdFinished();
                                        }
                                    } else {
                                        dismissLoading();
                                        callback.onAdFinished();
                                    }
                                }
                            }
                        }
                        // Every tick that does not keep waiting reaches this point, so the
                        // countdown ends after its first decision.
                        countdownTimer.cancel();
                        dismissLoading();
                    }
                };

        // Start the countdown, or finish at once when there is no time left
        synchronized (countdownTimer) {
            if (countdownTimer.millisInFuture <= 0L) {
                dismissLoading();
                if (!AppOpenAdManager.showingAd) {
                    callback.onAdFinished();
                }
            } else {
                // Starts the timer by hand. The stop time is now plus the duration on the
                // elapsedRealtime clock, a message goes to its handler, and its cancelled and
                // paused flags are cleared.
                countdownTimer.stopTimeInFuture = SystemClock.elapsedRealtime() + countdownTimer.millisInFuture;
                Handler handler = countdownTimer.handler;
                handler.sendMessage(handler.obtainMessage(1));
                countdownTimer.cancelled = false;
                countdownTimer.paused = false;
            }
        }

    }

    // ===============================
    // LOADING DIALOG
    // ===============================
    public final void showLoadingDialog(Activity activity) {
        // An open dialog is closed first, so each instance keeps one dialog at a time. Unlike
        // dismissLoading, this leaves the timer running.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(R.layout.dialog_ad_loading);
        loadingDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        loadingDialog.setCancelable(false);

        try {
            // Skipped for a finishing activity. The dialog object is kept, and later dismiss calls
            // see it as not showing.
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog and also cancels and releases the shared countdown, so any call ends a
     * wait in progress. Each step catches its own exceptions.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
