/*
 * Handles the offline dialog's exit button: it dismisses TicApp's adDialog, then finishAffinity
 * closes the current activity and those below it in its task, leaving the app.
 */
package ui;

import android.view.View;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

import interfaces.DialogCallback;

/**
 * Leaves the app from the offline dialog.
 */
public class NegativeClickListener implements View.OnClickListener {
    public final TicApp app;

    public NegativeClickListener(TicApp app, DialogCallback callback) {
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        app.adDialog.dismiss();
        app.currentActivity.finishAffinity();
    }
}
