/*
 * Click handler that closes the MainActivity it was given by calling finish on it.
 */
package app.velteto;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MainActivity activity;

	BackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
