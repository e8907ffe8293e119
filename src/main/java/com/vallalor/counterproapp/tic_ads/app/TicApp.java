/*
 * Drives the app's start-up and ad flow from the Application object. When a SplashActivity is
 * created, it checks connectivity: offline, it loads the cached counter and shows a dialog;
 * online, it fetches remote config with Retrofit, caches it in the GlobalAdPrefs preferences, and
 * starts a 6000 ms splash timeout. proceedAfterConfig then either shows an app-open ad and
 * preloads an interstitial, or cancels pending tasks and calls openNextScreen. Shared state
 * includes the static instance and launchPending, the currentActivity tracked by the lifecycle
 * callbacks, and two main-looper handlers that run retryTask and splashTimeoutTask. openNextScreen
 * finishes the current activity and clears launchPending, which ends the launch for the timeout
 * and onStart checks.
 */
package com.vallalor.counterproapp.tic_ads.app;

import util.StringDecryptor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import ads.AdEventTracker;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.vallalor.counterproapp.MainActivity;
import com.vallalor.counterproapp.R;
import com.vallalor.counterproapp.SplashActivity;
import com.vallalor.counterproapp.StartActivity;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;
import com.vallalor.counterproapp.tic_ads.models.AppResponse;

import countdown.AdViewHandler;
import ui.DialogDismissRunnable;
import ui.NegativeClickListener;
import ui.PositiveClickListener;

import interfaces.AdApiService;
import interfaces.DialogCallback;

import helpers.AdConfigRepository;
import helpers.NetworkChangeReceiver;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import api.RetrofitBuilder;

public class TicApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    @SuppressLint("StaticFieldLeak")
    public static TicApp instance;
    public static boolean paused=false;
    public NetworkChangeReceiver networkReceiver;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a SplashActivity is pre-created or created until openNextScreen runs;
     * splashTimeoutTask and onStart use it to tell a launch apart from a return to the foreground.
     */
    public static boolean launchPending = false;
    /**
     * Updated on pre-create, create, start and resume, and used as the context for ads, the dialog
     * and navigation intents.
     */
    public Activity currentActivity;
    public AppOpenAdManager adManager;

    public InterstitialAdManager interstitialManager;
    public AdEventTracker adTracker;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so that the instance.adManager assignment below and the
        // static helpers find it.
        instance = this;
        networkReceiver = new NetworkChangeReceiver();

        // Register
        IntentFilter filter = new IntentFilter(StringDecryptor.decrypt(-478085474784L));
        registerReceiver(networkReceiver, filter);
        // The completion listener is empty, so nothing waits for initialization before the ad
        // managers are created.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder()
                        .detectAll()
                        .build());

        // Registering here makes the callbacks below track currentActivity for every activity
        // created afterwards.
        registerActivityLifecycleCallbacks(this);
        // Observe lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .detectAll()
                        .build());

        // Created after instance is set, and given the application as its argument.
        instance.adManager = new AppOpenAdManager(instance);
        interstitialManager = new InterstitialAdManager();
        adTracker = new AdEventTracker();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // On platforms that call this hook before onCreate, currentActivity and launchPending are
        // already set by the time the activity's own setup runs.
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
        currentActivity = activity;
        if (activity instanceof SplashActivity) {
            launchPending = true;
        }

    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // FLAG_SECURE on each created activity's window blocks screenshots and display on
        // non-secure screens.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        currentActivity = activity;
        if (activity instanceof SplashActivity) {
            launchPending = true;

            boolean netActive = false;
            // Any failure while querying connectivity counts as offline.
            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    netActive = true;
                } else {
                    netActive = false;
                }
            } catch (Exception e) {
                netActive = false;
            }

            // Offline: the counter still gets a value from the cache, the dialog is shown, and no
            // fetch or timeout is scheduled.
            if (!netActive) {
                loadCounterConfig();
                showDialog();
                return;
            }

            // The fetch and the 6000 ms timeout race; whichever navigates first clears
            // launchPending, and splashTimeoutTask then returns without acting.
            fetchAppConfig();
            scheduleSplashTimeout(6000);

        }

    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        paused = false;
        try {
            // Stops and releases the static interstitial countdown on every pause; an exception is
            // only logged, so dismissLoading still runs.
            AdViewHandler countdownTimer = InterstitialAdManager.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.stop();
                InterstitialAdManager.countdownTimer.release();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        interstitialManager.dismissLoading();

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }





    /**
     * Builds a fresh RetrofitBuilder on each call and logs full request and response bodies. It
     * then asks AdApiService for this package's config. On Android, Retrofit delivers the callback
     * on the main thread.
     */
    public final void fetchAppConfig() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added before httpClientBuilder.build() below, so the client used by Retrofit includes
        // the logger.
        retrofitBuilder.httpClientBuilder.addInterceptor(loggingInterceptor);
        if (retrofitBuilder.retrofit == null) {
            retrofitBuilder.retrofit = new Retrofit.Builder()
                    .baseUrl(StringDecryptor.decrypt(-1344104928L))
                    .addConverterFactory(GsonConverterFactory.create(retrofitBuilder.gson))
                    .client(retrofitBuilder.httpClientBuilder.build())
                    .build();
        }
        retrofitBuilder.retrofit
                .create(AdApiService.class)
                .getAppConfig(getPackageName())
                .enqueue(new Callback<AppResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AppResponse> call,
                                           @NonNull Response<AppResponse> response) {
                        if (response.isSuccessful()) {
                            // Caches only when the body, its app detail and its package name are
                            // present and the name differs from a decrypted constant; otherwise
                            // the previously cached values stay in place.
                            if (response.body() != null && response.body().getAppdetail() != null && response.body().getAppdetail().getPackageName() != null && !response.body().getAppdetail().getPackageName().equals(StringDecryptor.decrypt(-327761619424L))) {
                                SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                                        "GlobalAdPrefs",
                                        Context.MODE_MULTI_PROCESS);

                                // apply() updates the in-memory preferences at once, so later
                                // reads in this process see the new JSON before it reaches disk.
                                prefs.edit()
                                        .putString("app_details", new Gson().toJson(response.body().getAppdetail()))
                                        .apply();

                                prefs.edit()
                                        .putString("ad_details", new Gson().toJson(response.body().getAdsdetail()))
                                        .apply();

                            }
                        }
                        // Both success and failure schedule retryTask 2000 ms later and proceed
                        // immediately, so a failed fetch still moves the launch forward using
                        // cached config.
                        scheduleRetry(TicApp.this, 2000); // 2 seconds later
                        proceedAfterConfig(TicApp.this);
                    }

                    @Override
                    public void onFailure(@NonNull Call<AppResponse> call,
                                          @NonNull Throwable throwable) {
                        scheduleRetry(TicApp.this, 2000); // 2 seconds later
                        proceedAfterConfig(TicApp.this);
                    }
                });
    }


    /**
     * Reloads the counter, then branches on whether the cached adstatus, trimmed, equals a
     * decrypted constant. On a match it shows the dialog when offline; when online it tries the
     * app-open ad, preloads an interstitial and tracks the activity. Without a match, and while no
     * app-open ad is showing, it cancels pending tasks and navigates.
     */
    public static void proceedAfterConfig(TicApp app) {
        // Whether the fetch succeeded or failed, continue here
        AdConfigRepository configHelper = new AdConfigRepository();
        app.loadCounterConfig();
        if (configHelper.getAppDetail(app.getApplicationContext()) != null &&
                configHelper.getAppDetail(app.getApplicationContext()).getAdstatus() != null &&
                configHelper.getAppDetail(app.getApplicationContext()).getAdstatus().trim().equals(StringDecryptor.decrypt(-675653970400L))) {

            boolean netActive = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) app.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    netActive = true;
                } else {
                    netActive = false;
                }
            } catch (Exception e) {
                netActive = false;
            }

            if (!netActive) {
                app.showDialog();
                return;
            }

            app.showAdIfReady();

            // Load the interstitial unless one is loading, showing or already loaded
            InterstitialAdManager interstitial = app.interstitialManager;
            Activity activity = app.currentActivity;
            if (!InterstitialAdManager.loadingInterstitial && !InterstitialAdManager.showingInterstitial) {
                // An interstitial is already loaded, so only the loading flag is cleared and no
                // new load starts.
                if (InterstitialAdManager.interstitialAd != null) {
                    InterstitialAdManager.loadingInterstitial = false;
                } else if (!interstitial.isAdDisabled(activity)) {
                    // Starts as true, but any failure while querying connectivity sets it to
                    // false, so no load is attempted.
                    boolean activityNetActive = true;
                    try {
                        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                            activityNetActive = false;
                        }
                    } catch (Exception e) {
                        activityNetActive = false;
                    }
                    if (activityNetActive) {
                        interstitial.loadInterstitial(activity, null);
                    }
                }
            } else {
                // An interstitial is loading or showing, so any loading indicator is dismissed
                // instead of starting another load.
                interstitial.dismissLoading();
            }
            app.adTracker.track(app.currentActivity);
        } else if (!AppOpenAdManager.showingAd) {
            try {
                // Cancels the pending retry and splash timeout before navigating, so neither can
                // call openNextScreen a second time.
                app.retryHandler.removeCallbacksAndMessages(null);
                app.retryHandler.removeCallbacks(app.retryTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                app.mainHandler.removeCallbacksAndMessages(null);
                app.mainHandler.removeCallbacks(app.splashTimeoutTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            app.openNextScreen();
        }

    }
    /**
     * Clears every pending retryHandler message first, so only one retryTask is pending; for
     * example, calling this twice within 2000 ms runs the task once, 2000 ms after the last call.
     */
    public static void scheduleRetry(TicApp ticApp, int delay) {
        try {
            ticApp.retryHandler.removeCallbacksAndMessages(null);
        } catch (Exception handlerEx) {
            handlerEx.printStackTrace();
        }

        ticApp.retryHandler.postDelayed(ticApp.retryTask, delay);
    }
    /**
     * Reads the cached app_details JSON; a missing key makes Gson return null and malformed JSON
     * is ignored, and both give the default of 3. For example, a counter of "5" gives 5 and "12a"
     * gives 3. "99999999999" passes the digit check but overflows int, so parseInt throws and the
     * value falls back to 3.
     */
    public final void loadCounterConfig() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        AppDetail appDetail = null;
        try {
            appDetail = new Gson().fromJson(
                    prefs.getString("app_details", null),
                    AppDetail.class
            );
        } catch (Exception ignored) {
        }
        if (appDetail == null ||
                appDetail.getCounter() == null ||
                appDetail.getCounter().isEmpty() ||
                appDetail.getCounter().equals(StringDecryptor.decrypt(-1019251354080L)) ||
                !TextUtils.isDigitsOnly(appDetail.getCounter())) {
            InterstitialAdManager.counterValue = 3;
        } else {
            try {
                InterstitialAdManager.counterValue = Integer.parseInt(appDetail.getCounter());
            } catch (Exception e) {
                InterstitialAdManager.counterValue = 3;
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns if an interstitial is showing. A set appOpenReady flag is consumed and the call
     * returns without showing anything, so exactly one call is skipped each time the flag is set.
     * Otherwise the app-open ad is shown on currentActivity unless the manager reports ads
     * disabled.
     */
    public final void showAdIfReady() {

            if (InterstitialAdManager.showingInterstitial) return;
            if (AppOpenAdManager.appOpenReady) {
                AppOpenAdManager.appOpenReady = false;
                return;
            }

            if (!instance.adManager.isAdDisabled(currentActivity)) {
                instance.adManager.showAd(currentActivity,new AdDisplayCallback(this));            }
        }


    /**
     * Does nothing while an app-open ad is loaded or while a previous dialog is still showing.
     * Each label comes from a decrypted constant, and a button is hidden when its label equals
     * another constant. The dialog is shown only if the activity is not finishing, and a
     * DialogDismissRunnable is posted 1000 ms later in every case that gets past the early
     * returns.
     */
    public void showDialog() {
        if ( AppOpenAdManager.appOpenAd != null) {
            return;
        }
        final Activity activity = currentActivity;
        final String title = StringDecryptor.decrypt(-684243904992L);
        final String message = StringDecryptor.decrypt(-735783512544L);
        final String negative = StringDecryptor.decrypt(-972006713824L);
        final String positive = StringDecryptor.decrypt(-993481550304L);
        // The empty callback is handed to both button listeners.
        DialogCallback callback = new DialogCallback() {
        };

        try {
            if (adDialog != null && adDialog.isShowing()) return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs an Activity context; the dialog window cannot be shown from the application
        // context.
        adDialog = new Dialog(activity);
        adDialog.setContentView(R.layout.layout_dialog_custom);

        adDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the dialog closes only through its buttons or the delayed dismiss
        // task.
        adDialog.setCancelable(false);

        TextView txtTitle = adDialog.findViewById(R.id.txtTitle);
        TextView txtDescription = adDialog.findViewById(R.id.txtDescription);
        TextView txtPositive = adDialog.findViewById(R.id.txtPositive);
        TextView txtNegative = adDialog.findViewById(R.id.txtNegative);

        txtDescription.setText(message);
        txtTitle.setText(title);

        if (!positive.equals(StringDecryptor.decrypt(-662769068512L))) {
            txtPositive.setText(positive);
            txtPositive.setVisibility(View.VISIBLE);
        } else {
            txtPositive.setVisibility(View.GONE);
        }

        if (!negative.equals(StringDecryptor.decrypt(-667064035808L))) {
            txtNegative.setText(negative);
            txtNegative.setVisibility(View.VISIBLE);
        } else {
            txtNegative.setVisibility(View.GONE);
        }

        txtPositive.setOnClickListener(new PositiveClickListener(this, callback));

        txtNegative.setOnClickListener(new NegativeClickListener(this, callback));

        try {
            if (!activity.isFinishing()) {
                adDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler(Looper.getMainLooper()).postDelayed(new DialogDismissRunnable(this), 1000);
    }

    /**
     * Chooses the target from the cached screen number: MainActivity when it is missing, equals a
     * decrypted constant or has non-digits. Otherwise a parsed value of 1 or more opens
     * StartActivity, and below 1 opens MainActivity. For example, "0" opens Main, while "1" and
     * "7" open Start. An empty string passes isDigitsOnly, but parseInt throws, so the value
     * becomes 0 and MainActivity opens.
     */
    public final void openNextScreen() {
        Intent intent;

        AdConfigRepository configHelper = new AdConfigRepository();

        if (configHelper.getAppDetail(getApplicationContext()) == null || configHelper.getAppDetail(getApplicationContext()).getAppscreennumber() == null || configHelper.getAppDetail(getApplicationContext()).getAppscreennumber().equals(StringDecryptor.decrypt(-671359003104L)) || !TextUtils.isDigitsOnly(configHelper.getAppDetail(getApplicationContext()).getAppscreennumber())) {
            intent = new Intent(currentActivity, MainActivity.class);
            // startActivity is called on the Application, not an Activity, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {

            int screenNum;
            try {
                screenNum = Integer.parseInt(configHelper.getAppDetail(getApplicationContext()).getAppscreennumber());
            } catch (Exception e) {
                e.printStackTrace();
                screenNum = 0;
            }
            if (screenNum >= 2) { // Start screen

                intent = new Intent(currentActivity, StartActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (screenNum < 1) { // Main screen
                intent = new Intent(currentActivity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else { // Start screen
                intent = new Intent(currentActivity, StartActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        // Finishing the current activity and clearing launchPending ends the launch, so a later
        // splashTimeoutTask returns early.
        currentActivity.finish();
        launchPending = false;
    }


    /**
     * Kept so showDialog can skip building a second dialog while one is showing.
     */
    public Dialog adDialog;

    /**
     * Kept apart from mainHandler, so clearing retry messages does not cancel the splash timeout,
     * and the reverse.
     */
    public Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Returns while an app-open ad is showing. Offline, it shows the dialog when the trimmed
     * adstatus matches a constant and navigates otherwise. Online, it returns when the detail or
     * adstatus is missing or adstatus, untrimmed, equals another constant. Otherwise it clears
     * mainHandler, cancelling the splash timeout, and navigates.
     */
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            AdConfigRepository configHelper = new AdConfigRepository();

            try {
                retryHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (AppOpenAdManager.showingAd) return;

            boolean netActive = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    netActive = true;
                } else {
                    netActive = false;
                }
            } catch (Exception e) {
                netActive = false;
            }

            if (!netActive) {
                if (configHelper.getAppDetail(getApplicationContext()) != null &&
                        configHelper.getAppDetail(getApplicationContext()).getAdstatus() != null &&
                        configHelper.getAppDetail(getApplicationContext()).getAdstatus().trim().equals(StringDecryptor.decrypt(-340646521312L))) {
                    showDialog();
                } else {
                    instance.openNextScreen();
                }
            } else {
                if (configHelper.getAppDetail(getApplicationContext()) == null ||
                        configHelper.getAppDetail(getApplicationContext()).getAdstatus() == null ||
                        configHelper.getAppDetail(getApplicationContext()).getAdstatus().equals(StringDecryptor.decrypt(-349236455904L))) {
                    return;
                }

                try {
                    mainHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                instance.openNextScreen();
            }
        }
    };

    /**
     * Clears mainHandler, then returns if an app-open ad is showing or the launch has already
     * finished. Otherwise, when offline with a matching adstatus it shows the dialog, and in every
     * other case it navigates.
     */
    public Runnable splashTimeoutTask = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            AdConfigRepository cfg = new AdConfigRepository();
            try {
                mainHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppOpenAdManager.showingAd || !launchPending) {
                return;
            }

            boolean netActive = false;
            try {
                ConnectivityManager cm = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                netActive = (networkInfo != null && networkInfo.isConnectedOrConnecting());
            } catch (Exception ignored) {
            }

            if (!netActive
                    && cfg.getAppDetail(getApplicationContext()) != null
                    && cfg.getAppDetail(getApplicationContext()).getAdstatus() != null
                    && cfg.getAppDetail(getApplicationContext()).getAdstatus()
                    .trim()
                    .equals(StringDecryptor.decrypt(-332056586720L))) {
                showDialog();
            } else {
                instance.openNextScreen();
            }
        }
    };


    /**
     * Clears all mainHandler messages first so only one timeout is pending; onActivityCreated
     * passes 6000, so navigation happens at most about six seconds after the splash is created
     * unless it is cancelled or an ad is showing.
     */
    public final void scheduleSplashTimeout(int delayMs) {
        try {
            mainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainHandler.postDelayed(splashTimeoutTask, delayMs);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Reduces to: outside a launch, always try to show; during a launch, only when an app-open
        // ad is loaded and none is showing.
        if (!launchPending || (launchPending && adManager.isAdAvailable() && !AppOpenAdManager.showingAd)) {
            showAdIfReady();
        }
    }

}
