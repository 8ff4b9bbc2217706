package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * Always false here; the SDK gives true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
