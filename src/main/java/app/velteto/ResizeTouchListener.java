/*
 * Resizes a ClipArtView from its scale handle. It grows or shrinks the view evenly on both sides
 * so its center stays put, and takes its rotation into account.
 */
package app.velteto;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class ResizeTouchListener implements View.OnTouchListener {
	final ClipArtView clipArt;

	ResizeTouchListener(ClipArtView clipArt) {
		this.clipArt = clipArt;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (clipArt.frozen) {
			// Returns true while frozen, so the event is consumed without any resize.
			return clipArt.frozen;
		}
		int touchedResultX = (int) event.getRawX();
		int touchedResultY = (int) event.getRawY();
		// Re-reads the params from the frame, since other listeners may have replaced or changed
		// them.
		clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.frame.getLayoutParams();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				clipArt.frame.invalidate();
				clipArt.touchStartX = touchedResultX;
				clipArt.touchStartY = touchedResultY;
				// The down event records the starting size and margins. Every move is measured
				// from these values, not from the previous move.
				clipArt.startWidth = clipArt.frame.getWidth();
				clipArt.startHeight = clipArt.frame.getHeight();

				clipArt.startMarginLeft = clipArt.layoutParams.leftMargin;
				clipArt.startMarginTop = clipArt.layoutParams.topMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				// Angle of the drag from the down point, normalized to 0 to 360 degrees.
				float angle = (float) Math.toDegrees(Math.atan2(touchedResultY - clipArt.touchStartY, touchedResultX - clipArt.touchStartX));
				if (angle < 0.0f) {
					angle += 360.0f;
				}
				int x = touchedResultX - clipArt.touchStartX;
				int y = touchedResultY - clipArt.touchStartY;
				// Project the drag onto the view's rotated axes
				int diffX = (int) (Math.cos(Math.toRadians(angle - clipArt.frame.getRotation())) * Math.sqrt((x * x) + (y * y)));
				int diffY = (int) (Math.sin(Math.toRadians(angle - clipArt.frame.getRotation())) * Math.sqrt((x * x) + (y * y)));

				// Size grows by twice the projected drag while the margin moves back by one drag,
				// keeping the center fixed. Example: width 250, margin 100 and diffX 20 give width
				// 290 and margin 80; the center stays at 225.
				int width = (diffX * 2) + clipArt.startWidth;
				int height = (diffY * 2) + clipArt.startHeight;

				// An axis whose new size would be 150 pixels or less keeps its previous size and
				// margin.
				if (width > 150) {
					clipArt.layoutParams.width = width;
					clipArt.layoutParams.leftMargin = clipArt.startMarginLeft - diffX;
				}
				if (height > 150) {
					clipArt.layoutParams.height = height;
					clipArt.layoutParams.topMargin = clipArt.startMarginTop - diffY;
				}
				clipArt.frame.setLayoutParams(clipArt.layoutParams);
				// Fires the long click so any long-click listener on the sticker runs while it is
				// resized.
				clipArt.frame.performLongClick();
				break;
			default:
				break;
		}
		return true;
	}
}
