/*
 * Supplies grid rows for the splash screen's app list. Each row is filled from one map in items
 * with an app name and an icon URL, which Picasso loads into the row's image.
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

public class AppListAdapter extends BaseAdapter
{

	Context context;
	ArrayList<HashMap<String, String>> items;
	LayoutInflater inflater;
	HashMap<String, String> current = new HashMap<String, String>();
	final Splash splash;
	
	public AppListAdapter(final Splash splash,Context context, ArrayList items)
	{
		this.splash = splash;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// The count is fixed at six, matching the first six entries AppListLoadTask puts in
		// galleryItems; it does not follow items.size().
		return 6;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and convertView is not reused.
		View itemView = inflater.inflate(R.layout.splash_adview_listitem,parent, false);


		// Any exception, such as a position past the end of items or a missing name key, leaves
		// the row with its layout defaults.
		try {
			current = items.get(position);
			final String item_icon = current.get(Splash.appIconKey);
			TextView text = (TextView) itemView.findViewById(R.id.appname);
			ImageView icon = (ImageView) itemView.findViewById(R.id.appicon);
			text.setText(current.get(Splash.appNameKey).toString());

			Picasso.with(splash.getApplicationContext())
					.load(item_icon)
					.into(icon);

		} catch (Exception e) {

		}

		return itemView;
	}
	
	
}
