/*
 * Feeds a list of apps, each a map of string fields, to a list view owned by an Exit_Activity.
 * Each row shows the app's name and an icon loaded by Picasso from a URL. getView inflates a fresh
 * row on every call and does not reuse convertView.
 */
package app.velteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AdAppListAdapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> items;
	Context context;
	LayoutInflater inflater;
	/**
	 * Shared by all rows and overwritten with the current position's map on each getView call.
	 */
	HashMap<String, String> item = new HashMap<String, String>();
	final Exit_Activity activity;

	public AdAppListAdapter(Exit_Activity activity, Context context, ArrayList<HashMap<String, String>> appList) {
		this.activity = activity;
		this.context = context;
		this.items = appList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listView = inflater.inflate(R.layout.splash_adview_listitem, parent, false);

		try {
			item = items.get(pos);

			// Both fields are read with the key constants on Splash, so the maps in the list must
			// be built with those same keys.
			String iconUrl = item.get(Splash.appIconKey);

			TextView name = (TextView) listView.findViewById(R.id.appname);
			ImageView icon = (ImageView) listView.findViewById(R.id.appicon);
			name.setText(item.get(Splash.appNameKey));

			// Picasso fetches the image in the background and sets it on the icon when it arrives,
			// so the row is returned before the icon appears.
			Picasso.with(activity.getApplicationContext()).load(iconUrl).into(icon);
		} catch (Exception e) {
		}

		return listView;
	}
}
