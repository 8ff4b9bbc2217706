/*
 * Each getter gives null or zero and each method does nothing, whereas the real SDK returns a
 * loaded ad's content.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public class NativeAd implements Ad {
    public static class Image {
        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }
}
