package app.velteto;

import android.view.View;

/**
 * Forwards each click to the EditActivity it was created with.
 */
class ColorPickerClickListener implements View.OnClickListener {
	final EditActivity activity;

	ColorPickerClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Opens the color picker for the text sticker.
		activity.openColorPicker();
	}
}
