/*
 * Caches a row's image, delete button and name views so getView can reuse them through the view
 * tag.
 */
package app.velteto;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView image;
    public ImageView deleteButton;
    public TextView textView;
    final CreationAdapter adapter;

    ViewHolder(CreationAdapter adapter) {
        this.adapter = adapter;
    }
}
