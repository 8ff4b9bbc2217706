package app.velteto;

import android.view.View;

/**
 * Each click calls the static EditActivity.deselectAllStickers.
 */
class DeselectStickersListener implements View.OnClickListener {
	final EditActivity activity;

	DeselectStickersListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Tapping a text sticker deselects every sticker on the canvas.
		EditActivity.deselectAllStickers();
	}
}
