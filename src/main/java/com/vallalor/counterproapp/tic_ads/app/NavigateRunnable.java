/*
 * Wraps the app's next-screen navigation as a Runnable that can be posted to a handler, reaching
 * the app through the AdDisplayCallback it is given.
 */
package com.vallalor.counterproapp.tic_ads.app;

public class NavigateRunnable implements Runnable {
    public final AdDisplayCallback callback;

    public NavigateRunnable(AdDisplayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Navigation goes through the app held by the callback, so this runnable has no state of
        // its own beyond that reference.
        callback.app.openNextScreen();
    }
}
