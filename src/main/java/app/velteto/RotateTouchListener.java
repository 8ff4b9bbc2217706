/*
 * Rotates a ClipArtView around its center while the rotate handle is dragged. On a down event it
 * records the current rotation, the center and the touch direction from the center. Each move
 * turns the finger's angle around the center into an added rotation.
 */
package app.velteto;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RotateTouchListener implements View.OnTouchListener {
	final ClipArtView clipArt;

	RotateTouchListener(ClipArtView clipArt) {
		this.clipArt = clipArt;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (clipArt.frozen) {
			return clipArt.frozen;
		}
		clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.frame.getLayoutParams();
		clipArt.parentLayout = (RelativeLayout) clipArt.getParent();

		int[] location = new int[2];
		clipArt.parentLayout.getLocationOnScreen(location);
		// Converts raw screen coordinates into the parent's coordinates, so they match the margins
		// used for the center.
		int touchedResultX = ((int) event.getRawX()) - location[0];
		int touchedResultY = ((int) event.getRawY()) - location[1];
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				clipArt.frame.invalidate();
				clipArt.startRotation = clipArt.frame.getRotation();
				// The center comes from the margins plus half the layout size, which is the box
				// before rotation.
				clipArt.centerX = clipArt.layoutParams.leftMargin + (clipArt.getWidth() / 2);
				clipArt.centerY = clipArt.layoutParams.topMargin + (clipArt.getHeight() / 2);
				clipArt.touchStartX = touchedResultX - clipArt.centerX;
				// Y is flipped so up is positive, as atan2 expects.
				clipArt.touchStartY = clipArt.centerY - touchedResultY;
				break;
			case MotionEvent.ACTION_MOVE:
				// Angle between the initial and the current touch, measured around the view's center
				int angleDiff = (int) (Math.toDegrees(Math.atan2(clipArt.touchStartY, clipArt.touchStartX)) - Math.toDegrees(Math.atan2(clipArt.centerY - touchedResultY, touchedResultX - clipArt.centerX)));
				// Start angle minus current angle is positive for clockwise motion, matching
				// setRotation. Example: a start at the right (0) and a finger at the bottom (-90)
				// give 90, a quarter turn clockwise.
				if (angleDiff < 0) {
					angleDiff += 360;
				}
				// Added to the rotation saved on the down event, and wrapped below 360.
				clipArt.frame.setRotation((clipArt.startRotation + angleDiff) % 360.0f);
				break;
			default:
				break;
		}
		return true;
	}
}
