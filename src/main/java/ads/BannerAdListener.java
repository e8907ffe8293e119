/*
 * Follows a banner's load result to toggle two layouts. A loaded ad hides only the loader, so the
 * banner stays in view. A failed load hides both the loader and the whole banner block, so neither
 * a spinner nor an empty space remains.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the loader once the banner has loaded, and the whole banner when it fails.
 */
public class BannerAdListener extends AdListener {
    public final RelativeLayout rlLoader;
    public final RelativeLayout rlBanner;

    public BannerAdListener(AdLoader adLoader, RelativeLayout rlLoader, RelativeLayout rlBanner) {
        this.rlLoader = rlLoader;
        this.rlBanner = rlBanner;
    }

    @Override
    public void onAdLoaded() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        rlLoader.setVisibility(View.GONE);
        rlBanner.setVisibility(View.GONE);
    }
}
