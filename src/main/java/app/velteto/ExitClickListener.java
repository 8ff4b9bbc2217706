/*
 * Sends an ACTION_CLOSE broadcast and finishes the exit activity. Unlike ExitAllClickListener, it
 * does not call finishAffinity.
 */
package app.velteto;

import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final Exit_Activity activity;

	ExitClickListener(Exit_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			activity.sendBroadcast(new Intent("ACTION_CLOSE"));
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
