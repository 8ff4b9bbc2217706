/*
 * Does the "yes" step of deleting a creation: it deletes the file at the captured list position,
 * then removes that entry and refreshes the grid.
 */
package app.velteto;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener listener;
    private final int position;

    ConfirmDeleteListener(DeleteClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast appears only when the file was actually deleted.
        if (new File(listener.adapter.paths.get(position)).delete()) {
            Toast.makeText(listener.adapter.getContext(), "Image deleted", Toast.LENGTH_LONG).show();
        }
        // The entry leaves the list whether or not the delete worked.
        listener.adapter.paths.remove(position);
        listener.adapter.notifyDataSetChanged();
    }
}
