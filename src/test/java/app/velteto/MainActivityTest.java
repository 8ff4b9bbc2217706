/*
 * Robolectric tests for the frame picker. Each of the 18 thumbnails must start EditActivity with
 * its 1-based index as the "data" extra. The editor built from that intent must then show the
 * matching frame drawable. A second test checks that the banner container is filled only when
 * online, and that both the back image and the back key finish the screen.
 */
package app.velteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * THUMBNAILS and FRAMES are parallel arrays: entry k - 1 of each belongs to thumbnail k, so
     * their order must stay matched.
     */
    static final int[] THUMBNAILS = { R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7,
            R.id.iv8, R.id.iv9, R.id.iv10, R.id.iv11, R.id.iv12, R.id.iv13, R.id.iv14, R.id.iv15, R.id.iv16,
            R.id.iv17, R.id.iv18 };
    static final int[] FRAMES = { R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
            R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11,
            R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17,
            R.drawable.f18 };

    @Test
    public void eachThumbnailOpensEditorWithItsFrame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For example, k = 3 clicks iv3, expects the extra 3 and expects the editor to show f3.
        for (int k = 1; k <= 18; k++) {
            main.findViewById(THUMBNAILS[k - 1]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(k, intent.getIntExtra("data", 0));
            // The editor is built from the captured intent, so the extra really travels through
            // EditActivity; getCreatedFromResId reports which drawable resource the image was
            // loaded from.
            EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
            assertEquals(FRAMES[k - 1], shadowOf(edit.imageView.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void bannerOnlineOnlyAndBothBacksClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Exactly one child, the view added for the banner, is expected while online.
        assertEquals(1, banner.getChildCount());
        main.findViewById(R.id.imgback_share).performClick();
        assertTrue(main.isFinishing());

        SplashTest.goOffline();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.adViewContainer_Banner).getVisibility());
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        // Among the broadcasts recorded in this test, the first must carry the ACTION_CLOSE
        // action.
        assertEquals("ACTION_CLOSE", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
