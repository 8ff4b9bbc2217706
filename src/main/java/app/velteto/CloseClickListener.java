/*
 * Sends a broadcast with action "ACTION_CLOSE" and then finishes the MyCreationActivity it was
 * built with.
 */
package app.velteto;

import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    CloseClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        this.activity.finish();
    }
}
