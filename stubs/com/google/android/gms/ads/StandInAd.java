// Stand-in for the Google Mobile Ads SDK: the part that its stand-in ads and AdView share. A load
// answers on the main looper, and a shown ad reports showed, impression, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class StandInAd {

    private FullScreenContentCallback contentCallback;

    /**
     * Posts the result on the main looper: loaded for a non-blank unit id, failed otherwise.
     */
    public static void answerLoad(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isBlank()) {
                failed.accept(new LoadAdError(1, "Ad unit id is blank"));
            } else {
                loaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    /**
     * Posts showed, impression and dismissed, in that order, to the callback set at delivery time.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
