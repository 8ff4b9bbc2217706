/*
 * Ad callback paired with AlbumClickListener: once the interstitial finishes loading it is shown.
 * A failed load is ignored, so the user stays on the screen that was already opened.
 */
package app.velteto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class FullscreenAdListener extends AdListener {


    final AlbumClickListener listener;
    final InterstitialAd interstitial;
    FullscreenAdListener(AlbumClickListener listener, InterstitialAd interstitial) {
        this.listener = listener;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
