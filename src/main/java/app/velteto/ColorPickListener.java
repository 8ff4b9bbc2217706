/*
 * Receives the result of a color dialog. On OK it applies the color to the editor's text field and
 * stores it in textColor. Cancel leaves both unchanged.
 */
package app.velteto;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final EditActivity activity;

	ColorPickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
		activity.textEdit.setTextColor(color);
		activity.textColor = color;
	}
}
