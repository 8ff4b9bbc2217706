/*
 * Robolectric tests for the gallery of saved creations, which lists image files from a folder
 * named by AppConfig.appTitle under external storage. The helpers write real picture files there
 * before the activity starts. The grid, the empty placeholder, tapping to share, deleting after
 * confirmation, and the add and back buttons are then checked against files on disk and the
 * activity's creationPaths list. ShareActivityTest also uses savePicture and creationsFolder.
 */
package app.velteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /** Writes a 40 by 30 picture of one colour, as a PNG. */
    static File savePicture(File file, int color) throws IOException {
        // mkdirs lets the first write succeed when the folder is missing; its result is ignored
        // because the folder may already exist.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // eraseColor sets every pixel, so any pixel or the width can be checked later to tell one
        // saved picture from another.
        bitmap.eraseColor(color);
        try (FileOutputStream output = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the .jpg names that callers
            // pass do not change the format written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        return file;
    }

    static File creationsFolder() {
        return new File(Environment.getExternalStorageDirectory(), AppConfig.appTitle);
    }

    MyCreationActivity startWithTwoCreations() throws IOException {
        savePicture(new File(creationsFolder(), "one.jpg"), 0xFFFF0000);
        savePicture(new File(creationsFolder(), "two.jpg"), 0xFF00FF00);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Idling lets the grid lay out one cell per saved file before the test inspects it.
        ShadowLooper.idleMainLooper();
        return creations;
    }

    @Test
    public void listsSavedPicturesOrPlaceholder() throws IOException {
        // No file has been written yet in this test, so the folder lists nothing and the
        // placeholder shows.
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.emptyImage.getVisibility());

        MyCreationActivity creations = startWithTwoCreations();
        assertEquals(View.GONE, creations.emptyImage.getVisibility());
        GridView grid = creations.findViewById(R.id.grv_mycreation);
        assertEquals(2, grid.getChildCount());
        View row = grid.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.textview)).getText().toString();
        // Either name is accepted because the order in which the folder lists its files is not
        // fixed.
        assertTrue(name.equals("one.jpg") || name.equals("two.jpg"));
        BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) row.findViewById(R.id.myImage)).getDrawable();
        // A width of 40 matches the saved picture, which shows the thumbnail was decoded from the
        // file.
        assertEquals(40, thumbnail.getBitmap().getWidth());
    }

    @Test
    public void tapOpensShareAndDeleteAsksFirst() throws IOException {
        MyCreationActivity creations = startWithTwoCreations();
        GridView grid = creations.findViewById(R.id.grv_mycreation);
        // Tapping position 1 must start Share_activity and also copy that row's path into the
        // static AppConfig.creationPath, which the share screen reads.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Share_activity.class.getName(), share.getComponent().getClassName());
        assertEquals(creations.creationPaths.get(1), AppConfig.creationPath);

        String first = creations.creationPaths.get(0);
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        // The negative button must leave both the list entry and the file in place; the size stays
        // at 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, creations.creationPaths.size());
        assertTrue(new File(first).exists());

        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        // The positive button deletes the file on disk and removes its path from creationPaths,
        // taking the size from 2 to 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, creations.creationPaths.size());
        assertFalse(new File(first).exists());
        assertFalse(creations.creationPaths.contains(first));
    }

    @Test
    public void addOpensFramePickerAndBackCloses() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // The add button opens the frame picker, MainActivity.
        creations.findViewById(R.id.fab).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        creations.findViewById(R.id.imgback_creation).performClick();
        assertTrue(creations.isFinishing());
    }
}
