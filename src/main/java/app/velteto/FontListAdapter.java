/*
 * Lists font files from the app's assets, showing each row as the word "Text" drawn in that font.
 * Rows are reused through a FontViewHolder stored in the view tag. findViewById therefore runs
 * only when a new row is inflated.
 */
package app.velteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontListAdapter extends BaseAdapter {
	String[] array;
	Activity context;
	LayoutInflater inflater;

	public FontListAdapter(EditActivity activity, String[] fontFiles) {
		array = fontFiles;
		context = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return array.length;
	}

	@Override
	public Object getItem(int position) {
		// Item and id are both just the position, which callers use to index the font array.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FontViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.text_raw_item, null);
			holder = new FontViewHolder();
			holder.label = view.findViewById(R.id.txtFont);
			view.setTag(holder);
		} else {
			holder = (FontViewHolder) view.getTag();
		}
		// Each array entry is an asset path. A Typeface is created from it on every getView call,
		// including for reused rows.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), array[i]);
		holder.label.setTypeface(typeface);
		holder.label.setText("Text");
		return view;
	}
}
