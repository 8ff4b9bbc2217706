/*
 * Robolectric tests for the exit screen, which builds its grid from the static Splash.recentItems
 * list; setUp fills that list with two entries before each test. Each test builds a new
 * Exit_Activity and checks what it shows and what it starts: the grid of recent apps, or the
 * picture when the list is empty; the more button's link to the first entry's account page, with a
 * toast when offline; and which buttons finish the screen. SplashTest.goOffline supplies the
 * offline state.
 */
package app.velteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Before
    public void setUp() {
        // A new list is assigned, not the old one cleared, because this static list outlives each
        // activity and other tests fill it too.
        Splash.recentItems = new ArrayList<>();
        for (String name : new String[] { "Seven", "Eight" }) {
            HashMap<String, String> app = new HashMap<>();
            app.put(Splash.appNameKey, name);
            app.put(Splash.appLinkKey, "https://apps.example/" + name);
            app.put(Splash.accountLinkKey, "https://apps.example/by/" + name);
            app.put(Splash.appIconKey, "");
            Splash.recentItems.add(app);
        }
    }

    @Test
    public void recentAppsGridOrExitPicture() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // Idling the main looper lets the grid lay out its cells, so the child count reflects both
        // entries.
        ShadowLooper.idleMainLooper();
        GridView grid = exit.findViewById(R.id.list_exit);
        assertEquals(View.GONE, exit.findViewById(R.id.iv_exit).getVisibility());
        assertEquals(2, grid.getChildCount());
        // The name is read from the shown cell instead of being assumed, so the link check holds
        // whatever order the adapter uses.
        String shown = ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("https://apps.example/" + shown, shadowOf(exit).getNextStartedActivity().getDataString());

        // The shared list is cleared before the second activity is built, so that activity sees no
        // entries.
        Splash.recentItems.clear();
        Exit_Activity empty = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_exit).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.list_exit).getVisibility());
    }

    @Test
    public void moreOpensFirstRecentAccountOnlyOnline() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.findViewById(R.id.btnmore).performClick();
        assertEquals(Splash.recentItems.get(0).get(Splash.accountLinkKey), shadowOf(exit).getNextStartedActivity().getDataString());

        SplashTest.goOffline();
        exit.findViewById(R.id.btnmore).performClick();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void yesClosesAppNoClosesScreenBackStays() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // The back key alone leaves the screen open; only the no button below finishes it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());

        Exit_Activity yes = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        yes.findViewById(R.id.btnyes).performClick();
        assertTrue(yes.isFinishing());
        // The yes button finishes the screen and also sends two broadcasts to the application;
        // only their count is checked here.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
