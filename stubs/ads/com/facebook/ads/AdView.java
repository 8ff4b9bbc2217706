package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad ever loads, so there is nothing to show.
        setMeasuredDimension(0, 0);
    }

    /**
     * Requests nothing here, unlike the SDK.
     */
    public void loadAd() {
    }
}
