/*
 * Shares Share_activity's bitmap to the Facebook app. The image is written to the media store, a
 * send intent carrying its URI is built, and the first matching share activity is launched
 * directly. The intent, activityInfo and componentName are kept in Share_activity's fields.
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

class ShareFacebookListener implements View.OnClickListener {
    final Share_activity shareActivity;

    ShareFacebookListener(Share_activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(final View view) {
        if (shareActivity.isPackageInstalled("com.facebook.katana")) {
            try {
                // insertImage saves the bitmap as a new gallery image and returns its URI as a
                // string. This happens before any target is found, so a click that launches
                // nothing still adds the image.
                Uri photoUri = Uri.parse(MediaStore.Images.Media.insertImage(shareActivity.getContentResolver(), shareActivity.shareBitmap,
                        "photo", null));
                shareActivity.intent = new Intent(Intent.ACTION_SEND);
                shareActivity.intent.setType("image/png/*");
                // The subject is the view's tag stored under R.string.app_name; a tag that is not
                // a String throws and is caught below.
                shareActivity.intent.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                shareActivity.intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                // Every activity that can take this intent is listed, and the first whose class
                // name contains facebook is chosen; if none matches, nothing starts and no message
                // appears.
                List<ResolveInfo> resInfo = view.getContext().getPackageManager().queryIntentActivities(shareActivity.intent, 0);
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.name.contains("facebook")) {
                        shareActivity.activityInfo = info.activityInfo;
                        shareActivity.componentName = new ComponentName(shareActivity.activityInfo.applicationInfo.packageName,
                                shareActivity.activityInfo.name);
                        shareActivity.intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // setFlags replaces earlier flags, leaving only NEW_TASK, which lets a
                        // non-activity context start the activity.
                        shareActivity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareActivity.intent.setComponent(shareActivity.componentName);
                        Toast.makeText(shareActivity.getApplicationContext(), "Share With Facebook", Toast.LENGTH_SHORT).show();
                        view.getContext().startActivity(shareActivity.intent);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(shareActivity.getApplicationContext(), "Facebook is not installed...", Toast.LENGTH_SHORT).show();
        }
    }
}
