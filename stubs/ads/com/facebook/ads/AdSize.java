package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public class AdSize {
    /**
     * Carries no size here, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER_320_50 = new AdSize();
}
