package ui;

import android.view.View;

import com.vallalor.counterproapp.tic_ads.app.ShowLoadingRunnable;
import com.vallalor.counterproapp.tic_ads.app.SplashLoadCallback;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import helpers.NetworkChangeReceiver;
import interfaces.DialogCallback;

/**
 * Retry of the offline dialog: shows the splash loading and fetches the config again, or shows
 * the dialog again while still offline.
 */
public class PositiveClickListener implements View.OnClickListener, SplashLoadCallback {
    public final TicApp app;

    public PositiveClickListener(TicApp app, DialogCallback callback) {
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        app.adDialog.dismiss();
        new ShowLoadingRunnable(this).run();
        if (NetworkChangeReceiver.isOnline(app)) {
            app.fetchAppConfig();
            app.scheduleSplashTimeout(6000);
        } else {
            app.showDialog();
        }
    }
}
