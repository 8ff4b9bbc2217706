/*
 * On click, records the don't-show-again setting as true through AdLoader for the given context,
 * then closes the dialog.
 */
package app.velteto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class DontShowAgainListener implements android.view.View.OnClickListener {
    final Context context;
    final Dialog dialog;
	DontShowAgainListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

	@Override
	public void onClick(final View v) {
		AdLoader.setDontShowAgain(context, true);
        dialog.dismiss();
	}
}
