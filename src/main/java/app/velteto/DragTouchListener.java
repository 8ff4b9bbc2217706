/*
 * Moves a ClipArtView by changing its left and top margins as the finger drags. On a down event it
 * brings the sticker to front and records the touch offset. Move events turn the raw screen
 * position back into margins using that offset.
 */
package app.velteto;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class DragTouchListener implements View.OnTouchListener {
	final GestureDetector gestureDetector;
	final ClipArtView clipArt;

	DragTouchListener(ClipArtView clipArt) {
		this.clipArt = clipArt;
		gestureDetector = new GestureDetector(clipArt.context, new DragGestureListener(this));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Controls are shown on every touch, even when the sticker is frozen.
		clipArt.showControls();

		if (!clipArt.frozen) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clipArt.frame.invalidate();
					gestureDetector.onTouchEvent(event);
					clipArt.frame.bringToFront();
					clipArt.frame.performClick();
					// Stores the offset between the finger's raw position and the current margin.
					// Example: margin 100 and touch at raw 300 give offset 200; a later move to
					// 350 sets the margin to 150.
					clipArt.touchStartX = (int) (event.getRawX() - clipArt.layoutParams.leftMargin);
					clipArt.touchStartY = (int) (event.getRawY() - clipArt.layoutParams.topMargin);
					break;
				case MotionEvent.ACTION_MOVE:
					int touchedResultX = (int) event.getRawX();
					int touchedResultY = (int) event.getRawY();

					clipArt.parentLayout = (RelativeLayout) clipArt.getParent();

					// Keep at least a third of the view inside the parent
					if ((touchedResultX - clipArt.touchStartX) > -(clipArt.frame.getWidth() * 2 / 3) && (touchedResultX - clipArt.touchStartX) < (clipArt.parentLayout.getWidth() - clipArt.frame.getWidth() / 3)) {
						// Each axis is checked on its own. A step that breaks the limit on one
						// axis keeps that axis's old margin while the other axis can still move.
						clipArt.layoutParams.leftMargin = touchedResultX - clipArt.touchStartX;
					}

					if ((touchedResultY - clipArt.touchStartY) > -(clipArt.frame.getHeight() * 2 / 3) && (touchedResultY - clipArt.touchStartY) < (clipArt.parentLayout.getHeight() - clipArt.frame.getHeight() / 3)) {
						clipArt.layoutParams.topMargin = touchedResultY - clipArt.touchStartY;
					}

					// Large negative margins stop the view from shrinking at the parent's edges
					clipArt.layoutParams.rightMargin = -9999999;
					clipArt.layoutParams.bottomMargin = -9999999;

					// Reapplies the mutated params so the parent lays the sticker out at the new
					// margins.
					clipArt.frame.setLayoutParams(clipArt.layoutParams);
					break;
				default:
					break;
			}
		}
		// Returning true on the down event is what makes the later move events arrive here.
		return true;
	}
}
