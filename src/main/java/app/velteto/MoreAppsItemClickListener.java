/*
 * Opens the link of the tapped app from Splash.recentItems with an ACTION_VIEW intent.
 */
package app.velteto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MoreAppsItemClickListener implements AdapterView.OnItemClickListener {
	final Exit_Activity activity;

	MoreAppsItemClickListener(Exit_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		try {
			// The position indexes Splash.recentItems directly, so the list view must show those
			// items in the same order.
			Uri uri = Uri.parse(Splash.recentItems.get(i).get(Splash.appLinkKey).toString());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
