package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
