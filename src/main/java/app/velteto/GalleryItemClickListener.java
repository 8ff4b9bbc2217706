/*
 * Opens the share screen for a tapped creation. It decodes the chosen file into the activity's
 * thumbnail and puts that bitmap and the path into AppConfig statics. Then it starts
 * Share_activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.velteto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final MyCreationActivity activity;

    GalleryItemClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent shareIntent = new Intent(this.activity.getApplicationContext(), Share_activity.class);
        // i is the tapped position and must index creationPaths.
        this.activity.thumbnail = BitmapFactory.decodeFile(this.activity.creationPaths.get(i));
        // A non-null savedBitmap makes Share_activity read creationPath instead of sharePath, so
        // both must be set together.
        AppConfig.savedBitmap = this.activity.thumbnail;
        AppConfig.creationPath = this.activity.creationPaths.get(i);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(shareIntent);
    }
}
