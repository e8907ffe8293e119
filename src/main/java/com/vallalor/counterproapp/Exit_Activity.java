/*
 * Shows an exit confirmation screen with big and small native ads and black system bars. One
 * button closes this activity and the activities below it that share its affinity. The other
 * button runs this screen's back-press handling, which is passed to AppUtils.
 */
package com.vallalor.counterproapp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

import base.BaseActivity;
import androidx.core.content.ContextCompat;

public class Exit_Activity extends BaseActivity {

    public LinearLayout exitLayout, cancelLayout;

    @Override
    public void onBackPressed() {
        // Back presses skip the default finish, so whether this screen closes depends on
        // AppUtils.handleBackPressed.
        AppUtils.handleBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        TicApp.instance.adTracker.showNativeBigAndSmall(this,
                findViewById(R.id.rlNativeBig),
                findViewById(R.id.frameNativeBig),
                findViewById(R.id.rlNativeSmall),
                findViewById(R.id.frameNativeSmall));
        Window w = getWindow();
        // Android draws the setStatusBarColor and setNavigationBarColor colors only when
        // translucent status is cleared and system bar backgrounds are enabled, so these two flags
        // must be set first.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        w.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));

        exitLayout = findViewById(R.id.exitid);
        cancelLayout = findViewById(R.id.cancelid);

        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so the app leaves instead of going back to the previous screen.
                finishAffinity();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel goes through onBackPressed, so it acts the same as the hardware back key.
                onBackPressed();
            }
        });
    }


}
