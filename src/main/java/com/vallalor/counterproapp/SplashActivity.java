/*
 * Shows a fullscreen splash layout and publishes itself through a static instance field. Its
 * window is marked secure, so its content is kept out of screenshots and non-secure displays. A
 * back press closes the task's activities.
 */
package com.vallalor.counterproapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {

    public static SplashActivity instance;


    @Override
    public void onBackPressed() {
        finishAffinity();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set while BaseActivity's setup
        // runs.
        instance = this;
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }
}
