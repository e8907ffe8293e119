/*
 * Shows the start screen: it loads big and small native ads, paints both system bars black,
 * applies the fullscreen setting from Command_code, and wires four click targets. Share sends a
 * plain-text chooser, rate opens the app's store listing by package name, privacy opens a URL read
 * from a JSON AppDetail kept in the GlobalAdPrefs preferences, and tapping the main layout asks
 * the interstitial manager to show an ad with a StartAdCallback. Back opens Exit_Activity instead
 * of closing, and onResume reapplies the fullscreen flags each time the screen returns.
 */
package com.vallalor.counterproapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.vallalor.counterproapp.Command_class.Command_code;
import com.vallalor.counterproapp.tic_ads.app.TicApp;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;

import callback.StartAdCallback;

import util.ClickGuard;

public class StartActivity extends AppCompatActivity {
    public LinearLayout startLayout;
    public ImageView shareButton, rateButton, privacyButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Loads ads into the big and small native containers through the app-wide TicApp instance;
        // the four views are looked up in activity_start, which must already be set as the content
        // view.
        TicApp.instance.adTracker.loadNativeBigAndSmall(this,
                findViewById(R.id.rlNativeBig),
                findViewById(R.id.frameNativeBig),
                findViewById(R.id.rlNativeSmall),
                findViewById(R.id.frameNativeSmall));

        Window window = getWindow();
        // Translucent status has to be cleared and system bar backgrounds enabled, otherwise the
        // colors set below have no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));

        // Sticky immersive mode hides both bars; a swipe shows them briefly and they hide again.
        // SYSTEM_UI_FLAG_VISIBLE restores the default bars.
        if (Command_code.get_fullscreen_value(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        startLayout = findViewById(R.id.startid);
        shareButton = findViewById(R.id.share_id);
        rateButton = findViewById(R.id.rate_id);
        privacyButton = findViewById(R.id.pp_id);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button and re-enabling it 2000 ms later stops a double tap from
                // opening two choosers; the Handler posts to this thread's looper, the main thread
                // here.
                shareButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareButton.setEnabled(true);
                    }
                }, 2000);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Intro maker Pro");
                String app_link = "https://play.google.com/store/apps/details?id=com.vallalor.counterproapp";
                intent.putExtra(Intent.EXTRA_TEXT, "here Intro maker Pro...." + app_link + "\n\n");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intent, "choose one"));
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rateButton.setEnabled(true);
                    }
                }, 2000);

                try {
                    // Builds the listing URL from getPackageName(), so it follows the installed
                    // package rather than a fixed id.
                    String app_link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(app_link));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StartActivity.this, " unable to find market app", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore clicks that follow the previous one within two seconds
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 2000L) return;
                ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

                // app_details holds AppDetail as JSON; if the key is missing, getString returns
                // null and Gson returns null for it, and a parse error is caught, so both cases
                // end in the Unable to open toast.
                SharedPreferences sharedPreferences = getApplicationContext()
                        .getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
                AppDetail appdetail = null;
                try {
                    appdetail = new Gson().fromJson(sharedPreferences.getString("app_details", null), AppDetail.class);
                } catch (Exception e) {
                }
                if (appdetail != null) {
                    if (appdetail.getPrivacy() != null) {
                        // A blank privacy string is treated the same as a missing one.
                        if (appdetail.getPrivacy().isEmpty() || appdetail.getPrivacy().equals("")) {
                            Toast.makeText(getApplicationContext(), "Unable to open", Toast.LENGTH_SHORT).show();
                        } else {
                            // Reads and parses the stored details a second time and takes the URL
                            // from this copy, not from appdetail.
                            SharedPreferences latestPreferences = getApplicationContext()
                                    .getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
                            AppDetail latestDetail = null;
                            try {
                                latestDetail = new Gson().fromJson(latestPreferences.getString("app_details", null), AppDetail.class);
                            } catch (Exception e) {
                            }
                            Uri uri = Uri.parse(latestDetail.getPrivacy());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Targets one browser package first; if it is not installed, the catch
                            // clears the package and retries with any app that can view the URI.
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                intent.setPackage(null);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e2) {
                                    // Shown only when neither the pinned package nor any other app
                                    // can open the URI.
                                    Toast.makeText(getApplicationContext(), "Unable to open", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to open", Toast.LENGTH_SHORT).show();
                }

            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tap to the app-wide interstitial manager with a StartAdCallback; the
                // layout does nothing else on click.
                TicApp.instance.interstitialManager.showInterstitial(StartActivity.this, new StartAdCallback(this));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays open beneath Exit_Activity instead of
        // finishing.
        startActivity(new Intent(StartActivity.this, Exit_Activity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the setting again on every resume, so a change made on another screen, or flags
        // the system cleared while away, is applied on return.
        if (Command_code.get_fullscreen_value(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
