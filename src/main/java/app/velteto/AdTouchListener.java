package app.velteto;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets every touch on the native ad go on to the ad itself.
 */
class AdTouchListener implements View.OnTouchListener {
    final Splash splash;

    AdTouchListener(Splash splash) {
        this.splash = splash;
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's own handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
