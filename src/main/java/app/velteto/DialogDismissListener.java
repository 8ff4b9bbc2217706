/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package app.velteto;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements android.view.View.OnClickListener {
    final Dialog dialog;
	DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
        dialog.dismiss();
	}
}
