package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK, which is not rebuilt here: nothing ever loads. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false here; the SDK gives true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
