package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK, which is not rebuilt here: nothing ever loads. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
