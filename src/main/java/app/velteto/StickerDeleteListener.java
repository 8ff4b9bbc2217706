/*
 * Removes the sticker from its parent layout when the delete handle is tapped, unless the sticker
 * is frozen.
 */
package app.velteto;

import android.view.View;
import android.widget.RelativeLayout;

class StickerDeleteListener implements View.OnClickListener {
	final ClipArtView clipArt;

	StickerDeleteListener(ClipArtView clipArt) {
		this.clipArt = clipArt;
	}

	@Override
	public void onClick(View view) {
		if (!clipArt.frozen) {
			clipArt.parentLayout = ((RelativeLayout) clipArt.getParent());
			// Clicks the parent first, so its click listener runs while the sticker is still
			// attached.
			clipArt.parentLayout.performClick();
			clipArt.parentLayout.removeView(clipArt.frame);
		}
	}
}
