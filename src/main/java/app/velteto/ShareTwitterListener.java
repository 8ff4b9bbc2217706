/*
 * Shares Share_activity's bitmap to the Twitter app. It stores the image in the media store,
 * builds a send intent that carries the image URI, and starts the first resolved activity that
 * matches. The intent, activityInfo and componentName end up in Share_activity's fields.
 */
package app.velteto;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class ShareTwitterListener implements View.OnClickListener {
    final Share_activity shareActivity;

    ShareTwitterListener(Share_activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(final View view) {
        if (shareActivity.isPackageInstalled("com.twitter.android")) {
            try {
                // The bitmap is inserted as a new gallery image, and insertImage returns its URI
                // as a string. The insert happens before matching, so it remains even if no target
                // launches.
                Uri photoUri = Uri.parse(MediaStore.Images.Media.insertImage(shareActivity.getContentResolver(), shareActivity.shareBitmap,
                        "photo", null));
                shareActivity.intent = new Intent(Intent.ACTION_SEND);
                shareActivity.intent.setType("image/png/*");
                // The subject comes from the view's tag under R.string.app_name; a non-String tag
                // throws and is caught below, sharing nothing.
                shareActivity.intent.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                shareActivity.intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                // All activities able to take this intent are listed, and the first whose class
                // name contains twitter is started; if none matches, the loop ends with no
                // message.
                List<ResolveInfo> resInfo = view.getContext().getPackageManager().queryIntentActivities(shareActivity.intent, 0);
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.name.contains("twitter")) {
                        shareActivity.activityInfo = info.activityInfo;
                        shareActivity.componentName = new ComponentName(shareActivity.activityInfo.applicationInfo.packageName,
                                shareActivity.activityInfo.name);
                        shareActivity.intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // setFlags replaces any earlier flags with NEW_TASK, which allows starting
                        // from a non-activity context, together with RESET_TASK_IF_NEEDED.
                        shareActivity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        shareActivity.intent.setComponent(shareActivity.componentName);
                        Toast.makeText(shareActivity.getApplicationContext(), "Share With Twitter", Toast.LENGTH_SHORT).show();
                        view.getContext().startActivity(shareActivity.intent);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(shareActivity.getApplicationContext(), "Twitter is not installed...", Toast.LENGTH_SHORT).show();
        }
    }
}
