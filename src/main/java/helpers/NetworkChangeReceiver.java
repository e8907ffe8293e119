package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallalor.counterproapp.tic_ads.app.TicApp;

import ui.PositiveClickListener;

/**
 * When the network comes back while the offline dialog waits, retries as its positive button does.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TicApp app = TicApp.instance;
        if (isOnline(context) && app.adDialog != null && app.adDialog.isShowing()) {
            new PositiveClickListener(app, null).onClick(null);
        }
    }

    /**
     * A failed lookup counts as offline.
     */
    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }
}
