/*
 * Holds the application object for ad display callbacks, so that a navigation task can reach the
 * app through it.
 */
package com.vallalor.counterproapp.tic_ads.app;

import callbacks.AdCallback;

public class AdDisplayCallback implements AdCallback {
    /**
     * Read by NavigateRunnable, which calls openNextScreen on this app.
     */
    public final TicApp app;

    public AdDisplayCallback(TicApp app) {
        this.app = app;
    }


}
