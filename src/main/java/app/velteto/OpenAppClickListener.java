/*
 * When the network is available, opens the account link stored on the first entry of
 * Splash.recentItems with an ACTION_VIEW intent. Otherwise it shows a short toast.
 */
package app.velteto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenAppClickListener implements View.OnClickListener {
	final Exit_Activity activity;

	OpenAppClickListener(Exit_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.isNetworkAvailable()) {
			try {
				// Always reads entry 0, so this link comes from the first item whatever was
				// tapped.
				Uri uri = Uri.parse(Splash.recentItems.get(0).get(Splash.accountLinkKey).toString());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			} catch (Exception e) {
			}
			// Returning here keeps the no-connection toast from showing after a launch attempt.
			return;
		}
		Toast.makeText(activity.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
	}
}
