package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Mobile Ads SDK, which is not rebuilt here: nothing ever loads. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad ever loads, so there is nothing to show.
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing here, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
