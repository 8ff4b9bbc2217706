/*
 * Handles a tap in the text dialog's font list. The tapped position and the typed text go to
 * addTextSticker; empty text shows a toast instead.
 */
package app.velteto;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TextItemClickListener implements AdapterView.OnItemClickListener {
	final EditActivity activity;
	final Dialog dialog;

	TextItemClickListener(EditActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		if (activity.textEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "Add Text", Toast.LENGTH_SHORT).show();
		} else {
			activity.addTextSticker(activity.textEdit.getText().toString(), i);
		}
		// The sticker layout is made visible and the dialog closed whether or not a sticker was
		// added.
		if (EditActivity.stickerLayout.getVisibility() == View.GONE) {
			EditActivity.stickerLayout.setVisibility(View.VISIBLE);
		}
		dialog.cancel();
	}
}
