package app.velteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.AppServer;

/**
 * Starts the app in Robolectric, its host here, as a launcher does: the manifest's MAIN/LAUNCHER
 * activity, against the stand-in server. Once the name upload, the app list and its icons are in,
 * it saves the screen as target/start.png. Not a test: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = new AppServer();
        // Set before setup(), which may already queue the upload.
        NameUploadTask.url = server.uploadUrl();
        List<Runnable> heldTasks = new ArrayList<>();
        // Tasks the activity starts are queued here instead of run, so the server URLs below are
        // in place before any of them reaches the network.
        ShadowPausedAsyncTask.overrideExecutor(heldTasks::add);

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Splash must be the launcher activity, or the cast below throws.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ((Splash) activity).jsonUrl = server.jsonUrl();
        SplashTest.finishTasks(heldTasks);

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws when the decor view has zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream output = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("Started " + launcher.getSimpleName() + ", uploaded " + server.names + ", "
                + Splash.galleryItems.size() + " apps in the grid; the screen is in target/start.png");
        server.stop();
    }
}
