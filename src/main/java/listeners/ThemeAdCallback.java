/*
 * Ends the counter screen's theme ad turn by starting ThemeActivity from the activity that TicApp
 * currently records. The theme grid therefore opens whether or not an ad was shown.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallalor.counterproapp.ThemeActivity;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import callbacks.AdEventListener;

/**
 * After the counter's theme ad turn, opens the theme grid.
 */
public class ThemeAdCallback implements AdEventListener {
    public ThemeAdCallback(View.OnClickListener listener) {
    }

    @Override
    public void onAdFinished() {
        // Read when the turn ends, so the grid opens over whichever screen is current then.
        Activity activity = TicApp.instance.currentActivity;
        activity.startActivity(new Intent(activity, ThemeActivity.class));
    }
}
