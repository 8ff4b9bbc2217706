package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Mobile Ads SDK, which is not rebuilt here: nothing ever loads. */
public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad ever loads, so there is nothing to show.
        setMeasuredDimension(0, 0);
    }

    /**
     * Requests nothing here, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
