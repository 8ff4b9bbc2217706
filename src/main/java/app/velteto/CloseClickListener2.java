package app.velteto;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final MainActivity activity;

	CloseClickListener2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closes only this activity.
		activity.finish();
	}
}
