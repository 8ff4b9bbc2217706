/*
 * Opens the store page from AppConfig.storeUrl when the device has a network connection, and
 * otherwise shows a toast.
 */
package app.velteto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
    final Splash splash;
    RateAppListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        if (splash.isNetworkAvailable()) {
            try {
                Uri uri = Uri.parse(AppConfig.storeUrl);
                Intent  i = new  Intent(android.content.Intent.ACTION_VIEW, uri);
                // A device with no app for the store link gets a toast; any other exception, such
                // as from parsing, is swallowed by the outer catch.
                try {
                    splash.startActivity(i);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(splash.getApplicationContext()," Unable to find market app", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(splash.getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
        }
    }

}
