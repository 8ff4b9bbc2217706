/*
 * Asks for confirmation before a creation is deleted. Clicking a row's delete button opens an
 * alert; "yes" hands the same position to ConfirmDeleteListener and "no" dismisses through
 * CancelDeleteListener.
 */
package app.velteto;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CreationAdapter adapter;
    private final int position;

    DeleteClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.getContext()).setTitle("Delete Creation").setMessage("Are you sure you want to delete this Image?").setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this, position)).setNegativeButton(android.R.string.no, new CancelDeleteListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
