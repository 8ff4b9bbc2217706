/*
 * Moves from the splash screen to MainActivity. When online, it first requests an interstitial ad,
 * with Splash itself receiving the ad's callbacks.
 */
package app.velteto;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class StartClickListener implements View.OnClickListener {
    final Splash splash;
    StartClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        // Ad setup and the launch share one try, so an exception while building or loading the ad
        // also skips starting MainActivity.
        try {
            Intent mainintent = new Intent(splash, MainActivity.class);
            mainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (splash.isNetworkAvailable()) {
                splash.interstitialAd = new InterstitialAd(splash, AppConfig.nativeAdPlacementId);
                splash.interstitialAd.setAdListener(splash);
                splash.interstitialAd.loadAd();
                if (splash.interstitialAd != null && splash.interstitialAd.isAdLoaded()) {
                    splash.interstitialAd.show();
                }
            }
            splash.startActivity(mainintent);


        } catch (Exception e) {

        }
    }
}
