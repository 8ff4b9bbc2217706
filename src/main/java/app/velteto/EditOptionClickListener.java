package app.velteto;

import android.view.View;

class EditOptionClickListener implements View.OnClickListener {
	final EditActivity activity;

	EditOptionClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Tapping this option deselects every sticker on the canvas.
		EditActivity.deselectAllStickers();
	}
}
