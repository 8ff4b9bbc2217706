/*
 * Runs Share_activity.shareImage only when its photoUri has been set; otherwise it tells the user
 * the image is not loaded.
 */
package app.velteto;

import android.view.View;
import android.widget.Toast;

class ShareMoreListener implements View.OnClickListener {
    final Share_activity shareActivity;
    ShareMoreListener(Share_activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view){
        if(shareActivity.photoUri != null) {
            shareActivity.shareImage();
        } else {
            Toast.makeText(shareActivity.getApplicationContext(), "Image Not Loaded", Toast.LENGTH_SHORT).show();
        }
    }
}
