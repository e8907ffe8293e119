/*
 * Ends the start screen's ad turn by starting MainActivity from the activity that TicApp currently
 * records. The callback therefore holds no activity of its own and acts the same whether or not an
 * ad was shown.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallalor.counterproapp.MainActivity;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import callbacks.AdEventListener;

/**
 * After the start screen's ad turn, opens the counter.
 */
public class StartAdCallback implements AdEventListener {
    public StartAdCallback(View.OnClickListener listener) {
    }

    @Override
    public void onAdFinished() {
        // Read when the turn ends, so MainActivity opens over whichever screen is current at that
        // moment.
        Activity activity = TicApp.instance.currentActivity;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
