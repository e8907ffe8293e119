// Stand-in for the Google Mobile Ads SDK class AdView: an empty banner that reports its load
// result without any network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts the result on the main looper: loaded for a non-blank unit id, failed otherwise. The
     * listener set at delivery time gets it; with none set the result is dropped.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (adUnitId == null || adUnitId.isBlank()) {
                listener.onAdFailedToLoad(new LoadAdError(1, "Ad unit id is blank"));
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
