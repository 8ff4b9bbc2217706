package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK, which is not rebuilt here: nothing ever loads. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
