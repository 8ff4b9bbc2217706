/*
 * Opens the link of the tapped grid app through an ACTION_VIEW intent. The position is looked up
 * in Splash.galleryItems, the same list the grid adapter shows.
 */
package app.velteto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class SplashItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Splash splash;
    SplashItemClickListener(Splash splash) {
        this.splash = splash;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A position past the list's end or a missing link throws and is caught, so the tap does
        // nothing.
        try {
            Uri uri = Uri.parse(Splash.galleryItems.get(position).get(Splash.appLinkKey).toString());
            Intent  i = new  Intent(android.content.Intent.ACTION_VIEW, uri);
            splash.startActivity(i);

        } catch (Exception e) {

        }
    }
}
