/*
 * Closes the app's screens. finishAffinity finishes this activity and those below it in the task
 * with the same affinity. An ACTION_CLOSE broadcast goes out to any receivers, and finish is also
 * called.
 */
package app.velteto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class ExitAllClickListener implements View.OnClickListener {
	final Exit_Activity activity;

	ExitAllClickListener(Exit_Activity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		try {
			activity.finishAffinity();
			activity.sendBroadcast(new Intent("ACTION_CLOSE"));
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
