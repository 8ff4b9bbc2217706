/*
 * Handles a click by starting MyCreationActivity while a full-screen ad is requested. The ad is
 * shown at once if it is already loaded; otherwise FullscreenAdListener shows it when loading
 * completes.
 */
package app.velteto;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class AlbumClickListener implements View.OnClickListener {
    final Splash splash;
    AlbumClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(splash,MyCreationActivity.class);
        // CLEAR_TOP closes any activities above an existing MyCreationActivity in the task instead
        // of adding a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final InterstitialAd interstitial = new InterstitialAd(splash);
        interstitial.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitial.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build());

        if(interstitial.isLoaded()) {
            interstitial.show();
        }

        // Navigation below does not wait for the ad, so an ad that finishes loading later is
        // handled by this listener.
        FullscreenAdListener adListener = new FullscreenAdListener(this,interstitial);
        interstitial.setAdListener(adListener);
        splash.startActivity(intent);
    }
}
