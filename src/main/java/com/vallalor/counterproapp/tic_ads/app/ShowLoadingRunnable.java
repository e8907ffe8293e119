/*
 * Makes the splash screen's loading animation visible when run, reaching the view through the
 * static SplashActivity instance.
 */
package com.vallalor.counterproapp.tic_ads.app;

import android.view.View;

import com.vallalor.counterproapp.R;
import com.vallalor.counterproapp.SplashActivity;

public class ShowLoadingRunnable implements Runnable {
   public ShowLoadingRunnable(SplashLoadCallback owner) {


    }

    @Override
    public void run() {
        // Requires SplashActivity.instance to be set and its layout to contain animationLoading;
        // otherwise this throws a NullPointerException, so it must run on the main thread while
        // the splash activity exists.
        SplashActivity.instance.findViewById(R.id.animationLoading).setVisibility(View.VISIBLE);

    }
}
