/*
 * Ends Share_activity on click, behaving the same as ExitListener.
 */
package app.velteto;

import android.view.View;

class FinishListener implements View.OnClickListener {
    final Share_activity shareActivity;
    FinishListener(Share_activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        shareActivity.finish();
    }
}
