package app.velteto;

import android.view.View;

class ShowAdClickListener implements View.OnClickListener {
	final EditActivity activity;

	ShowAdClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The name says ad, but the click only opens the color picker.
		activity.openColorPicker();
	}
}
