/*
 * Passes one interstitial's full-screen events to InterstitialAdManager's static state. A shown ad
 * leaves the cache and may reset the counter. A dismissed or failed ad clears the flags; dismissal
 * always calls onAdFinished, and a failure calls it only while TicApp.paused is set.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vallalor.counterproapp.tic_ads.app.TicApp;

import callbacks.AdEventListener;

public class InterstitialCallback extends FullScreenContentCallback {

    public final InterstitialAdManager owner;
    public final AdEventListener callback;
    public InterstitialCallback(InterstitialAdManager owner, AdEventListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        InterstitialAdManager.showingInterstitial = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager.showingInterstitial = false;
        InterstitialAdManager.interstitialAd = null;
        callback.onAdFinished();
        try {
            if (InterstitialAdManager.countdownTimer != null) {
                InterstitialAdManager.countdownTimer.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.dismissLoading();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdManager.showingInterstitial = false;
        InterstitialAdManager.interstitialAd = null;
        if (TicApp.paused) {
            callback.onAdFinished();
        }
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.showingInterstitial = true;
        owner.dismissLoading();
        // Cleared on show, so the next request loads a fresh ad. With limit 3 and counterValue 3
        // the counter resets to 1, and the third request after this shows the next ad.
        InterstitialAdManager.interstitialAd = null;
        if (InterstitialAdManager.counterValue >= InterstitialAdManager.counterLimit) {
            InterstitialAdManager.counterValue = 1;
        }
    }
}
