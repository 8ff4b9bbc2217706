/*
 * Goes back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. When a network is available, it first
 * creates and loads a new interstitial with the activity as its listener.
 */
package app.velteto;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class HomeButtonListener implements View.OnClickListener {
    final MyCreationActivity activity;

    HomeButtonListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (this.activity.isNetworkAvailable()) {
            this.activity.interstitialAd = new InterstitialAd(this.activity, AppConfig.nativeAdPlacementId);
            this.activity.interstitialAd.setAdListener(this.activity);
            this.activity.interstitialAd.loadAd();
            // The ad is shown here only if it already reports loaded right after loadAd.
            // MainActivity starts either way.
            if (this.activity.interstitialAd != null && this.activity.interstitialAd.isAdLoaded()) {
                this.activity.interstitialAd.show();
            }
        }
        this.activity.startActivity(intent);
    }
}
