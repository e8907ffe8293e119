/*
 * Puts a banner AdView into a screen's ad slot, based on the config cached by AdConfigRepository
 * and on network state. loadNativeSmall hides the slot's outer layout when ads are off, no banner
 * unit is set or the device is offline. Otherwise it swaps a fresh AdView into the frame, shows
 * the layout and requests an ad, hiding the layout again if loading fails. The show and
 * big-and-small methods only pass their slots on to it, so every slot gets the same BANNER size
 * and unit. track only logs the activity.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.vallalor.counterproapp.tic_ads.models.AppDetail;

import helpers.AdConfigRepository;
import helpers.NetworkChangeReceiver;

/**
 * Fills the screens' native ad slots with an AdView of the cached banner unit while ads are on
 * and the network is up; otherwise, or when the ad fails, the slot is hidden.
 */
public class AdEventTracker {

    public void loadNativeSmall(Activity activity, RelativeLayout rlNativeSmall, FrameLayout frameNativeSmall) {
        AppDetail app = new AdConfigRepository().getAppDetail(activity);
        // Ads count as on only when adstatus, trimmed, equals "1" ignoring case, so " 1 " passes
        // while "0" or a missing value fails; a blank or missing banner unit, or no network, also
        // hides the slot.
        if (app == null || app.getAdstatus() == null || !app.getAdstatus().trim().equalsIgnoreCase("1") ||
                app.getAdmobbanner() == null || TextUtils.isEmpty(app.getAdmobbanner().trim()) ||
                !NetworkChangeReceiver.isOnline(activity)) {
            // Returns before any AdView is made, so the frame keeps its old content but stays
            // hidden.
            rlNativeSmall.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(app.getAdmobbanner());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rlNativeSmall.setVisibility(View.GONE);
            }
        });
        // Clearing first means repeated calls leave one AdView in the frame rather than a stack.
        frameNativeSmall.removeAllViews();
        frameNativeSmall.addView(adView);
        // The slot is shown before the ad arrives and stays visible unless onAdFailedToLoad hides
        // it.
        rlNativeSmall.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showNativeSmall(Activity activity, RelativeLayout rlNativeSmall, FrameLayout frameNativeSmall) {
        loadNativeSmall(activity, rlNativeSmall, frameNativeSmall);
    }

    public void loadNativeBigAndSmall(Activity activity, RelativeLayout rlNativeBig, FrameLayout frameNativeBig,
                                      RelativeLayout rlNativeSmall, FrameLayout frameNativeSmall) {
        // The big slot is filled the same way as the small one, with the same banner size and
        // unit.
        loadNativeSmall(activity, rlNativeBig, frameNativeBig);
        loadNativeSmall(activity, rlNativeSmall, frameNativeSmall);
    }

    public void showNativeBigAndSmall(Activity activity, RelativeLayout rlNativeBig, FrameLayout frameNativeBig,
                                      RelativeLayout rlNativeSmall, FrameLayout frameNativeSmall) {
        loadNativeBigAndSmall(activity, rlNativeBig, frameNativeBig, rlNativeSmall, frameNativeSmall);
    }

    public void track(Activity activity) {
        Log.d("AdEventTracker", "ad event on " + activity);
    }
}
