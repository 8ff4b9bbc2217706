package app.velteto;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.d_2;

class StartAdListener implements View.OnClickListener {
    final Splash splash;
    StartAdListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(splash,MyCreationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The ad is requested just before the next activity starts; show() is called only if it
        // has already loaded, which a fresh object rarely has.
        final com.google.android.gms.ads.k interstitial = new com.google.android.gms.ads.k(splash);
        interstitial.a(AppConfig.bannerAdUnitId);
        interstitial.a(new com.google.android.gms.ads.f()
                .b(d_2.a)
                .b("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .a());

        if(interstitial.a()) {
            interstitial.b();
        }

        // The listener is attached after the request, so it shows the ad once it finishes loading.
        FullscreenAdListener adListener = new FullscreenAdListener(this,interstitial);
        interstitial.a(adListener);
        splash.startActivity(intent);
    }
}
