/*
 * Passes seek bar changes to the editor's brightness setting; the start and stop tracking
 * callbacks do nothing.
 */
package app.velteto;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final EditActivity activity;

	BrightnessSeekListener(EditActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
		// Shifts progress down by 255, so progress 0 gives -255 and progress 255 gives 0.
		activity.editView.setBrightProgress(i - 255);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
