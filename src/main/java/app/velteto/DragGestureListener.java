/*
 * Gesture callback for the drag listener's GestureDetector. It overrides only double taps and
 * returns false, so they are not consumed.
 */
package app.velteto;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener extends GestureDetector.SimpleOnGestureListener {

	final DragTouchListener dragListener;

	DragGestureListener(DragTouchListener dragListener) {
		this.dragListener = dragListener;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}
}
