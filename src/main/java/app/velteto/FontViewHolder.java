/*
 * Caches a row's label TextView in the view tag so FontListAdapter can reuse it.
 */
package app.velteto;

import android.widget.TextView;

public class FontViewHolder {
	public TextView label;
}
