package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
