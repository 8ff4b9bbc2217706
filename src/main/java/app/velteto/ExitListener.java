/*
 * Finishes Share_activity when the attached view is clicked, closing that screen.
 */
package app.velteto;

import android.view.View;

class ExitListener implements View.OnClickListener {
    final Share_activity shareActivity;
    ExitListener(Share_activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view){
        shareActivity.finish();
    }
}
