/*
 * Shows the interstitial as soon as it finishes loading; a failed load does nothing.
 */
package app.velteto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class SaveAdListener extends AdListener {
	final EditActivity activity;
	final InterstitialAd interstitial;

	SaveAdListener(EditActivity activity, InterstitialAd interstitial) {
		this.activity = activity;
		this.interstitial = interstitial;
	}

	@Override
	public void onAdFailedToLoad(int i) {
	}

	@Override
	public void onAdLoaded() {
		// Checks the ad is actually loaded before show is called.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
