/*
 * Adapts a list of image file paths for the creations grid. Each row shows the file name, the
 * decoded image and a delete button whose listener stores that row's position. The same list
 * object goes to ArrayAdapter and is kept in paths, so removing from paths changes the data the
 * grid shows.
 */
package app.velteto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class CreationAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    Context context;
    List<String> paths;
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private String currentPath;

    public CreationAdapter(Context context, int resource, List paths) {
        super(context, resource, paths);
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Removes only the first entry equal to path and deletes the file, ignoring the result, before
     * the refresh.
     */
    public void deleteItem(String path) {
        paths.remove(path);
        new File(path).delete();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(this);
            // A null parent means the root layout params are not taken from the grid.
            view = this.inflater.inflate(R.layout.grid_mycreation_gridadpater, null);

            holder.image = (ImageView) view.findViewById(R.id.myImage);
            holder.deleteButton = (ImageView) view.findViewById(R.id.delete);
            holder.textView = (TextView) view.findViewById(R.id.textview);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Bind name and delete action on every call, since rows are recycled.
        currentPath = paths.get(position);
        // For "/dir/img_1.jpg" this gives "img_1.jpg". With no '/', lastIndexOf returns -1, so the
        // start index is 0 and the whole path is shown.
        String modifiedPath = currentPath.substring(currentPath.lastIndexOf("/") + 1);

        holder.textView.setText(modifiedPath);
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // The file is decoded at full size each time a row is bound. The result is null if it
        // can't be decoded.
        Bitmap myBitmap = BitmapFactory.decodeFile(paths.get(position));
        holder.image.setImageBitmap(myBitmap);
        return view;
    }

    @Override
    public void remove(Object path) {
        // Sends ArrayAdapter's remove through deleteItem, so the file is deleted too. A non-String
        // argument throws ClassCastException.
        deleteItem((String) path);
    }

}
