package com.vallalor.counterproapp;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

public class AppUtils {

    /**
     * Closes the current screen, so the one beneath it shows again.
     */
    public static void handleBackPressed() {
        TicApp.instance.currentActivity.finish();
    }
}
