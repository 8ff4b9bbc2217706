/*
 * Closes the delete-confirmation dialog without changing anything. It keeps the
 * DeleteClickListener it was given but never reads it.
 */
package app.velteto;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    CancelDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
