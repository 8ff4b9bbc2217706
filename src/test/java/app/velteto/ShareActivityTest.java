/*
 * Robolectric tests for the share screen, which takes its picture and path from static AppConfig
 * fields. With savedBitmap null it uses sharePath; with savedBitmap set it uses creationPath.
 * setUp saves a real picture and points sharePath at it. The tests check which path and picture
 * are shown, and that each of the three app buttons shares only once its package is installed and
 * resolves a send intent. They also check the more, back and home buttons.
 */
package app.velteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    File saved;

    @Before
    public void setUp() throws IOException {
        saved = MyCreationActivityTest.savePicture(new File(MyCreationActivityTest.creationsFolder(), "saved.jpg"), 0xFF0000FF);
        // The static fields keep values left by earlier tests, so each test resets them; a null
        // savedBitmap selects the sharePath case.
        AppConfig.savedBitmap = null;
        AppConfig.sharePath = saved.getPath();
    }

    @Test
    public void showsPictureAndPathFromEditorOrGallery() throws IOException {
        Share_activity share = Robolectric.buildActivity(Share_activity.class).setup().get();
        assertEquals(saved.getPath(), ((TextView) share.findViewById(R.id.text_path)).getText().toString());
        // A width of 40 matches the saved file, showing the preview was read from disk.
        assertEquals(40, ((BitmapDrawable) share.imagePreview.getDrawable()).getBitmap().getWidth());

        File picked = MyCreationActivityTest.savePicture(new File(MyCreationActivityTest.creationsFolder(), "picked.jpg"), 0xFF00FF00);
        // Only a 1 by 1 bitmap is set here. Pixel (5, 5) lies outside it, so the check below
        // proves the preview was decoded from the picked file.
        AppConfig.savedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        AppConfig.creationPath = picked.getPath();
        Share_activity fromGallery = Robolectric.buildActivity(Share_activity.class).setup().get();
        assertEquals(picked.getPath(), ((TextView) fromGallery.findViewById(R.id.text_path)).getText().toString());
        assertEquals(0xFF00FF00, ((BitmapDrawable) fromGallery.imagePreview.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void sharesToInstalledAppsOnly() {
        // Each row holds the label used in the toasts, the package name, the word used to build
        // the target activity's class name, and the button id as a string.
        String[][] targets = { { "Facebook", "com.facebook.katana", "facebook", String.valueOf(R.id.img_fb) },
                { "Twitter", "com.twitter.android", "twitter", String.valueOf(R.id.img_twitter) },
                { "Instagram", "com.instagram.android", "instagram", String.valueOf(R.id.img_instagram) } };
        Share_activity share = Robolectric.buildActivity(Share_activity.class).setup().get();
        for (String[] target : targets) {
            // Before the package is installed, a click must only show the not-installed toast and
            // start nothing.
            share.findViewById(Integer.parseInt(target[3])).performClick();
            assertEquals(target[0] + " is not installed...", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());

            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = target[1];
            shadowOf(share.getPackageManager()).installPackage(packageInfo);
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = new ActivityInfo();
            resolveInfo.activityInfo.packageName = target[1];
            resolveInfo.activityInfo.name = "com." + target[2] + ".ShareActivity";
            // The ResolveInfo needs an ApplicationInfo; the app's own is reused with its package
            // name set to the target's.
            resolveInfo.activityInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
            resolveInfo.activityInfo.applicationInfo.packageName = target[1];
            shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png/*"), resolveInfo);

            share.findViewById(Integer.parseInt(target[3])).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            // The started intent must be aimed at the registered activity and carry the picture as
            // EXTRA_STREAM.
            assertEquals("com." + target[2] + ".ShareActivity", sent.getComponent().getClassName());
            assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("Share With " + target[0], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void moreSharesGenericallyAndBackHomeClose() {
        Share_activity share = Robolectric.buildActivity(Share_activity.class).setup().get();
        share.findViewById(R.id.img_more).performClick();
        // The started intent holds the actual send intent in EXTRA_INTENT, the way a chooser does,
        // so the inner intent is unpacked before checking.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.imgback_share).performClick();
        assertTrue(share.isFinishing());
        // A new screen is built for the home button because the first one is already finishing.
        Share_activity home = Robolectric.buildActivity(Share_activity.class).setup().get();
        home.findViewById(R.id.img_home).performClick();
        assertTrue(home.isFinishing());
    }
}
