package app.velteto;

import com.google.android.gms.ads.a_2;

/**
 * Shows the interstitial once loading completes; load errors are ignored.
 */
class FullscreenAdListener extends a_2 {


    final StartAdListener listener;
    final com.google.android.gms.ads.k interstitial;
    FullscreenAdListener(StartAdListener listener, com.google.android.gms.ads.k interstitial) {
        this.listener = listener;
        this.interstitial = interstitial;
    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void a() {
        if (interstitial.a()) {
            interstitial.b();
        }
    }
}
