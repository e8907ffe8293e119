/*
 * Closes the interstitial loading dialog by calling dismissLoading on the app's
 * interstitialManager.
 */
package ui;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

/**
 * Dismisses the interstitial loading dialog.
 */
public class DialogDismissRunnable implements Runnable {
    public final TicApp app;

    public DialogDismissRunnable(TicApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.interstitialManager.dismissLoading();
    }
}
