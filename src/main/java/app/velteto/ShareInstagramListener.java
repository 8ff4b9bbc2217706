/*
 * Shares Share_activity's bitmap to the Instagram app. It saves the bitmap to the media store,
 * builds a send intent with that image URI, and launches the first resolved activity that matches.
 * The intent, activityInfo and componentName it builds are stored in Share_activity's fields.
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

class ShareInstagramListener implements View.OnClickListener {
    final Share_activity shareActivity;
    ShareInstagramListener(Share_activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(final View view) {
        if (shareActivity.isPackageInstalled("com.instagram.android")) {
            try {
                // insertImage saves the bitmap as a new gallery image and returns its URI string.
                // The save comes before any target is matched, so the image stays even when
                // nothing launches.
                Uri photoUri = Uri.parse(MediaStore.Images.Media.insertImage(shareActivity.getContentResolver(), shareActivity.shareBitmap,
                        "photo", null));
                shareActivity.intent = new Intent(Intent.ACTION_SEND);
                shareActivity.intent.setType("image/png/*");
                // The subject is the view's tag under R.string.app_name; a tag that is not a
                // String throws and is caught below, so nothing is shared.
                shareActivity.intent.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                shareActivity.intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                // Of the activities able to handle this intent, the first whose class name
                // contains instagram is launched; with no such match the loop ends silently.
                List<ResolveInfo> resInfo = view.getContext().getPackageManager().queryIntentActivities(shareActivity.intent, 0);
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.name.contains("instagram")) {
                        shareActivity.activityInfo = info.activityInfo;
                        shareActivity.componentName = new ComponentName(shareActivity.activityInfo.applicationInfo.packageName,
                                shareActivity.activityInfo.name);
                        shareActivity.intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // setFlags overwrites earlier flags. NEW_TASK lets the view's context
                        // start the activity even when it is not an activity, and
                        // RESET_TASK_IF_NEEDED is set alongside it.
                        shareActivity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        shareActivity.intent.setComponent(shareActivity.componentName);
                        Toast.makeText(shareActivity.getApplicationContext(), "Share With Instagram", Toast.LENGTH_SHORT).show();
                        view.getContext().startActivity(shareActivity.intent);
                        break;
                    }
                }

            } catch (Exception e) {

            }
        } else {
            Toast.makeText(shareActivity.getApplicationContext(), "Instagram is not installed...", Toast.LENGTH_SHORT).show();
        }
    }
}
