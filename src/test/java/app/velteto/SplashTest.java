/*
 * Robolectric tests for the Splash start screen, run against a local AppServer that serves the app
 * list as JSON, accepts name uploads and records requests. setUp points NameUploadTask at the
 * server and grants the three permissions. It also sends every AsyncTask to heldTasks, so nothing
 * runs until finishTasks runs the tasks in order and spins the main looper so results and icons
 * arrive. The tests cover permission prompts, the offline layout, the one-time name upload stored
 * in preferences, the ad dialog, the grid of promoted apps, HttpHelper and the buttons. goOffline
 * and finishTasks are also used outside this class.
 */
package app.velteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The order matters: the answer arrays passed to onRequestPermissionsResult below line up with
     * these entries by index, and requested permissions are compared as a list in this order.
     */
    static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE };
    AppServer server;
    /**
     * Tasks submitted by Splash wait here instead of running, so a test can change jsonUrl after
     * onCreate and before any request is made.
     */
    final List<Runnable> heldTasks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        NameUploadTask.url = server.uploadUrl();
        ShadowPausedAsyncTask.overrideExecutor(heldTasks::add);
        // All three are granted by default so most tests get past the permission check; tests that
        // need the prompt deny them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline state; it stays in effect for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Starts Splash, points it at the stand-in server and lets its tasks and icons finish. */
    Splash startAndLoad() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // This must come after setup but before finishTasks, because the held tasks have not run
        // yet and will read this URL when they do.
        splash.jsonUrl = server.jsonUrl();
        finishTasks(heldTasks);
        return splash;
    }

    /** Runs the held tasks, then lets their results and the icons reach the screen. */
    static void finishTasks(List<Runnable> heldTasks) throws InterruptedException {
        // Taking from the front runs tasks in the order submitted; a task that submits another
        // gets it run within the same loop.
        while (!heldTasks.isEmpty()) {
            heldTasks.remove(0).run();
        }
        // Picasso fetches the icons on its own threads and hands them over in 200 ms batches.
        for (int i = 0; i < 40; i++) {
            // Forty rounds give 12 s of looper time (40 × 300 ms) and about 2 s of real time (40 ×
            // 50 ms) for work running on other threads.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void startAsksForMissingPermissions() {
        // With all three denied, Splash must show a toast and request all three with request code
        // 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.findViewById(R.id.ivstart));
        assertEquals("Set Permssion First !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));

        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Splash granted = Robolectric.buildActivity(Splash.class).setup().get();
        // The toast was reset above, so a null here means the granted start shows no toast and
        // requests nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void deniedStorageShowsRationaleOrSettingsToast() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The answers line up with PERMISSIONS: write storage denied, camera granted, read storage
        // denied. With no rationale to show, the settings toast appears.
        int[] answer = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED };
        splash.onRequestPermissionsResult(1, PERMISSIONS, answer);
        assertEquals("Go to settings and enable permissions !", ShadowToast.getTextOfLatestToast());

        // Only one storage permission denied: no prompt at all.
        ShadowToast.reset();
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so only read storage is denied
        // here; that case must show neither a toast nor a dialog.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[] { 0, 0, -1 });
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once a rationale should be shown for read storage, the same answer produces the
        // explaining dialog instead of the toast.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(1, PERMISSIONS, answer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage());
        // The first two are granted before the click, so the positive button's new request must
        // list only the read permission still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void offlineShowsNameInFontAndIcon() {
        goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView name = splash.findViewById(R.id.app_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        // A typeface that is neither null nor the default shows a custom font was applied to the
        // name.
        assertTrue(name.getTypeface() != null && name.getTypeface() != Typeface.DEFAULT);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.gridView1).getVisibility());
        // While offline, Splash submits no task at all.
        assertTrue(heldTasks.isEmpty());
    }

    @Test
    public void firstOnlineStartUploadsName() throws Exception {
        Splash splash = startAndLoad();
        // The server received exactly one name and "gm" is stored as "1", and this first start
        // shows no dialog.
        assertEquals(Arrays.asList("Creative Photo Frame #"), server.names);
        assertEquals("1", Splash.preferences.getString("gm", ""));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterStartsShowAdDialogUntilDontShowAgain() {
        // Storing "gm" as "1" beforehand makes this a later start, so the ad dialog appears.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.packageName, Context.MODE_PRIVATE)
                .edit().putString("gm", "1").commit();
        Robolectric.buildActivity(Splash.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        // The close button hides the dialog, but the next start shows it again.
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        Robolectric.buildActivity(Splash.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        // The dont_show button hides the dialog, and the third start below shows none.
        dialog.findViewById(R.id.dont_show).performClick();
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        Robolectric.buildActivity(Splash.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The three starts left three held tasks, none of which run in this test.
        assertEquals(3, heldTasks.size());
    }

    @Test
    public void promotedAppsFillGridAndOpenTheirLinks() throws Exception {
        Splash splash = startAndLoad();
        // With the server's default data, six entries fill the gallery grid and three go to
        // recentItems.
        assertEquals(6, Splash.galleryItems.size());
        assertEquals(3, Splash.recentItems.size());
        Set<String> shown = new HashSet<>();
        // Names go into a set because the cell order is not asserted; every cell must also have an
        // icon drawable, which the looper rounds in finishTasks let arrive.
        for (int i = 0; i < 6; i++) {
            View cell = splash.gridView.getChildAt(i);
            shown.add(((TextView) cell.findViewById(R.id.appname)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.appicon)).getDrawable());
        }
        assertEquals(new HashSet<>(Arrays.asList("Photo Collage", "Square Fit", "Text Art", "Sketch Maker",
                "Mirror Photo", "Face Blur")), shown);

        // Clicking cell 4 must open galleryItems entry 4's app link with ACTION_VIEW, so cell
        // positions follow the list order.
        splash.gridView.performItemClick(splash.gridView.getChildAt(4), 4, 4);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Splash.galleryItems.get(4).get(Splash.appLinkKey), opened.getDataString());
    }

    @Test
    public void entryMissingAFieldStopsTheList() throws Exception {
        Path data = Files.createTempFile("apps", ".json");
        // The third entry has only app_name. Parsing stops there: One and Two fill the gallery,
        // Four is dropped, recentItems stays empty, and the grid still shows.
        Files.write(data, ("{\"data\": [" + entry("One") + "," + entry("Two") + ",{\"app_name\": \"Three\"}," + entry("Four") + "]}").getBytes());
        server.data = data;
        Splash splash = startAndLoad();
        assertEquals(2, Splash.galleryItems.size());
        assertTrue(Splash.recentItems.isEmpty());
        assertEquals(View.VISIBLE, splash.gridView.getVisibility());
    }

    static String entry(String name) {
        // Builds one entry carrying all seven keys that the full entries use, with one-letter
        // values.
        return "{\"app_name\": \"" + name + "\", \"app_link\": \"l\", \"account_link\": \"a\", \"app_icon\": \"i\","
                + " \"item_color\": \"c\", \"item_install\": \"n\", \"star_icon\": \"s\"}";
    }

    @Test
    public void httpHelperSendsGetParametersAndPostForm() {
        List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("name", "a b"));
        // Method 1 sends a GET with the parameters in the query string, where the space is encoded
        // as "+", as the recorded request line shows.
        String answer = new HttpHelper().requestWithParams(server.jsonUrl(), 1, params);
        assertTrue(answer.contains("Photo Collage"));
        assertEquals("GET /json_data/jsn_12.php?name=a+b", server.requests.get(server.requests.size() - 1));

        // Method 2 posts the parameters as a form; the server decodes the name back to "a b" and
        // answers with its success JSON.
        assertEquals("{\"success\":1}", new HttpHelper().requestWithParams(server.uploadUrl(), 2, params));
        assertEquals(Arrays.asList("a b"), server.names);

        // Once the server is stopped, request returns null for a connection that cannot be made.
        server.stop();
        assertNull(new HttpHelper().request(server.jsonUrl(), 1));
    }

    @Test
    public void rateOpensStoreOnlyOnline() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.rate).performClick();
        // Online, the rate button opens AppConfig.storeUrl; offline, it shows a toast and starts
        // nothing.
        assertEquals(AppConfig.storeUrl, shadowOf(splash).getNextStartedActivity().getDataString());

        goOffline();
        splash.findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startCardOpensFramePicker() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.ivstart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumCardOpensMyCreations() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.ivalbum).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The back key opens the exit screen while Splash itself stays open.
        splash.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(splash.isFinishing());
    }
}
