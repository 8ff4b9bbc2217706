/*
 * Robolectric tests that drive EditActivity from its buttons through to its state, covering
 * gallery and camera picking via CropImage, moving and pinching the ImageEditView, brightness,
 * text stickers, saving, sharing and the More button. They also test TouchTracker and Vector2D on
 * their own. Helper methods build multi-pointer MotionEvents, run the crop screen the editor
 * starts and hand its result back. They also pick the photo, add a sticker and sample drawn
 * pixels. setUp writes a flat grey 200x100 PNG that every test uses as its photo.
 */
package app.velteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import jsn.creativephotoframe.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Grey of 100 in each channel, so the pixel checks compare red against 100.
     */
    static final int PHOTO = Color.rgb(100, 100, 100);
    EditActivity edit;
    File photo;

    @Before
    public void setUp() throws IOException {
        // setup drives the activity through create, start and resume. The save test expects the f5
        // frame's colour in the output, alongside this "data" value of 5.
        edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("data", 5)).setup().get();
        photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The photo is a single colour, so any pixel of it, wherever the matrix puts it, reads as
        // PHOTO.
        bitmap.eraseColor(PHOTO);
        try (OutputStream output = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
    }

    static void layout() {
        // Runs main-looper work due within the next 100 ms, so that posted layout passes and
        // dialog work finish before the sizes and children are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static MotionEvent touch(int action, float... xy) {
        // Pointer ids start at 0, one per x,y pair.
        return touchFrom(0, action, xy);
    }

    /** A touch whose pointers have the ids firstId, firstId + 1 and so on. */
    static MotionEvent touchFrom(int firstId, int action, float... xy) {
        // Coordinates come in x,y pairs, and the integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids start at firstId, so that a test can send the later events of a pointer whose id
            // isn't 0, as after the first finger lifts.
            properties[i].id = firstId + i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, buttons, device, edge and source flags are 0 and precisions are 1.
        // Only the action, the ids and the coordinates matter to the views under test.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Runs the crop screen the editor asked for, dragging from one picture point to another if given. */
    CropImage crop(float... drag) {
        // Takes the editor's pending start, which must be the crop request with code 3.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        // The crop screen is built from the editor's own intent, so it reads the same image-path.
        CropImage crop = Robolectric.buildActivity(CropImage.class, request.intent).setup().get();
        layout();
        if (drag.length == 4) {
            // The picture is fitted to the crop view and centred in it.
            View view = cropButton(crop, -1);
            Bitmap picture = BitmapFactory.decodeFile(request.intent.getStringExtra("image-path"));
            // For example, a 200x100 picture in a 400x300 view has scale 2, left 0 and top 50, so
            // picture point (50,25) lands at screen point (100,100).
            float scale = Math.min(view.getWidth() / (float) picture.getWidth(), view.getHeight() / (float) picture.getHeight());
            float left = (view.getWidth() - picture.getWidth() * scale) / 2;
            float top = (view.getHeight() - picture.getHeight() * scale) / 2;
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left + drag[0] * scale, top + drag[1] * scale));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, left + drag[2] * scale, top + drag[3] * scale));
        }
        // Save is clicked even when there was no drag, which writes the whole picture back.
        cropButton(crop, 1).performClick();
        // The crop's result code and intent are handed to the editor as the answer to its request,
        // then the looper runs the editor's follow-up.
        shadowOf(edit).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        layout();
        return crop;
    }

    /** The crop view for -1, else Cancel (0) or Save (1). */
    static View cropButton(CropImage crop, int index) {
        // The child of android.R.id.content is CropImage's vertical layout, whose children are the
        // crop view and then the button row.
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        return index < 0 ? layout.getChildAt(0) : ((ViewGroup) layout.getChildAt(1)).getChildAt(index);
    }

    /** Picks the test's photo in the gallery and crops it, to the dragged part if one is given. */
    void pickPhoto(float... drag) {
        // The pick request must use code 1 and ACTION_PICK. The answer's data is a file uri to the
        // test photo.
        edit.findViewById(R.id.bgallary).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(drag);
    }

    static int pixelOf(View view, int x, int y) {
        // The whole view is rendered offscreen, so the matrix and the colour filter are already
        // applied to the pixel that is read.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    @Test
    public void galleryPhotoIsCroppedAndShown() {
        // Dragging from picture point (50,25) to (150,75) selects 100x50 of the 200x100 photo.
        // That part becomes both the edit bitmap and the temp file's content.
        pickPhoto(50, 25, 150, 75);
        assertTrue(edit.changeLayout.getChildAt(0) instanceof ImageEditView);
        assertEquals(100, edit.editView.bitmap.getWidth());
        assertEquals(50, edit.editView.bitmap.getHeight());
        assertEquals(100, BitmapFactory.decodeFile(edit.tempFile.getPath()).getWidth());
    }

    @Test
    public void cameraWritesThroughDefaultUriThenCrops() throws IOException {
        edit.findViewById(R.id.bcamera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera must be told to write to DefaultUri.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(DefaultUri.uri, output);
        // The test acts as the camera and writes a JPEG through the content resolver, which
        // reaches the file that DefaultUri.openFile opens.
        try (OutputStream camera = edit.getContentResolver().openOutputStream(output)) {
            BitmapFactory.decodeFile(photo.getPath()).compress(Bitmap.CompressFormat.JPEG, 95, camera);
        }
        // The editor's temp file is that same file, so the crop reads what the camera wrote.
        assertEquals(new File(edit.getFilesDir(), "temp_photo.jpg"), edit.tempFile);
        // The camera result carries no data intent, so the editor has to go on from the file
        // alone.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, null);
        crop();
        // With no drag the crop keeps the full 200-pixel width.
        assertEquals(200, edit.editView.bitmap.getWidth());
    }

    @Test
    public void cropCancelBackAndUnreadablePictureReturnCanceled() {
        pickPhoto();
        // The size is recorded to show that Cancel and Back leave the file untouched.
        long before = edit.tempFile.length();
        Intent request = new Intent(edit, CropImage.class).putExtra("image-path", edit.tempFile.getPath());
        CropImage cancel = Robolectric.buildActivity(CropImage.class, request).setup().get();
        cropButton(cancel, 0).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        CropImage back = Robolectric.buildActivity(CropImage.class, request).setup().get();
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertEquals(before, edit.tempFile.length());

        // A file that doesn't exist can't be decoded, so onCreate finishes the screen at once.
        request.putExtra("image-path", new File(edit.getFilesDir(), "missing.jpg").getPath());
        CropImage unreadable = Robolectric.buildActivity(CropImage.class, request).setup().get();
        assertTrue(unreadable.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unreadable).getResultCode());
    }

    @Test
    public void oneFingerMovesTwoFingersScaleAndRotate() {
        pickPhoto();
        ImageEditView view = edit.editView;
        float[] start = new float[9];
        view.matrix.getValues(start);
        // Three moves of (10,5) add up to a (30,15) translation, and the scale is unchanged.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        for (int step = 1; step <= 3; step++) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 + 10 * step, 100 + 5 * step));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 115));
        float[] moved = new float[9];
        view.matrix.getValues(moved);
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 15, moved[Matrix.MTRANS_Y], 0.01);
        assertEquals(start[Matrix.MSCALE_X], moved[Matrix.MSCALE_X], 0.0001);

        // A fresh down starts the second gesture. The second pointer at (200,100) is 100 away from
        // the first.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // Spreading to x 300 in ten steps doubles the gap. The step ratios multiply to 200/100,
        // which is 2, and the rotation stays at zero.
        for (int x = 210; x <= 300; x += 10) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, x, 100));
        }
        float[] scaled = new float[9];
        view.matrix.getValues(scaled);
        assertEquals(moved[Matrix.MSCALE_X] * 2, scaled[Matrix.MSCALE_X], 0.001);
        assertEquals(0, scaled[Matrix.MSKEW_Y], 0.0001);

        // The second finger swings round the first at radius 200 in 10-degree steps. The turns add
        // up to 90 while the gap, and with it the scale, stays the same.
        for (int degrees = 10; degrees <= 90; degrees += 10) {
            double angle = Math.toRadians(degrees);
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100,
                    (float) (100 + 200 * Math.cos(angle)), (float) (100 + 200 * Math.sin(angle))));
        }
        float[] rotated = new float[9];
        view.matrix.getValues(rotated);
        // The angle is read as atan2(skewY, scaleX), and the hypotenuse of those two terms is the
        // scale, which must not have changed.
        assertEquals(90, Math.toDegrees(Math.atan2(rotated[Matrix.MSKEW_Y], rotated[Matrix.MSCALE_X])), 0.1);
        assertEquals(scaled[Matrix.MSCALE_X], Math.hypot(rotated[Matrix.MSCALE_X], rotated[Matrix.MSKEW_Y]), 0.001);

        // The first finger lifts; the one left has id 1 and moves the photo on.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 100, 100, 300));
        view.matrix.getValues(rotated);
        // Pointer id 1, now at index 0, moves 10 to the right, and exactly that is added to the
        // translation.
        view.dispatchTouchEvent(touchFrom(1, MotionEvent.ACTION_MOVE, 110, 300));
        view.matrix.getValues(moved);
        assertEquals(rotated[Matrix.MTRANS_X] + 10, moved[Matrix.MTRANS_X], 0.01);
    }

    @Test
    public void brightnessPanelAndBarNeedAPhoto() {
        // Without a photo the brightness button shows a toast and the panel stays hidden.
        edit.findViewById(R.id.bbritness).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, edit.brightnessLayout.getVisibility());

        pickPhoto();
        edit.findViewById(R.id.bbritness).performClick();
        assertEquals(View.VISIBLE, edit.brightnessLayout.getVisibility());
        View view = edit.editView;
        int before = pixelOf(view, view.getWidth() / 2, view.getHeight() / 2);
        assertEquals(100, Color.red(before), 3);
        // Progress 305 must add exactly 50 to red and blue, and progress 0 must drive the grey to
        // black.
        edit.brightnessBar.setProgress(305);
        int brighter = pixelOf(view, view.getWidth() / 2, view.getHeight() / 2);
        assertEquals(Color.red(before) + 50, Color.red(brighter));
        assertEquals(Color.blue(before) + 50, Color.blue(brighter));
        edit.brightnessBar.setProgress(0);
        assertEquals(Color.BLACK, pixelOf(view, view.getWidth() / 2, view.getHeight() / 2));
        // A second click on the button hides the panel again.
        edit.findViewById(R.id.bbritness).performClick();
        assertEquals(View.INVISIBLE, edit.brightnessLayout.getVisibility());
    }

    ClipArtView addSticker(String text, int font) {
        // Types the text, taps the font cell and lets layout run. The new sticker is expected as
        // the last child of the static stickerLayout.
        edit.findViewById(R.id.btext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        GridView fonts = dialog.findViewById(R.id.list);
        fonts.performItemClick(null, font, font);
        layout();
        return (ClipArtView) EditActivity.stickerLayout.getChildAt(EditActivity.stickerLayout.getChildCount() - 1);
    }

    @Test
    public void textStickerTakesFontAndColour() {
        edit.findViewById(R.id.btext).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        pickPhoto();

        edit.findViewById(R.id.btext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The font dialog's grid offers 14 fonts.
        assertEquals(14, ((GridView) dialog.findViewById(R.id.list)).getAdapter().getCount());
        dialog.findViewById(R.id.bcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        layout();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch near the bottom of the hue bar picks a colour other than blue. The positive
        // button must pass that colour to the editor and to the text box.
        hue.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() * 0.9f));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        layout();
        assertNotEquals(Color.BLUE, edit.textColor);
        assertEquals(edit.textColor, edit.textEdit.getCurrentTextColor());

        ((EditText) dialog.findViewById(R.id.edtText)).setText("");
        ((GridView) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, EditActivity.stickerLayout.getChildCount());

        ClipArtView sticker = addSticker("Hi", 3);
        Bitmap text = ((BitmapDrawable) sticker.getImageView().getDrawable()).getBitmap();
        Paint paint = new Paint();
        paint.setTextSize(100);
        // Font cell 3 is expected to render with asset d.TTF at size 100. The sticker bitmap's
        // width is that text's measured width, rounded to the nearest pixel.
        paint.setTypeface(Typeface.createFromAsset(edit.getAssets(), "d.TTF"));
        assertEquals((int) (paint.measureText("Hi") + 0.5f), text.getWidth());
        boolean inColour = false;
        for (int x = 0; x < text.getWidth(); x++) {
            // Some pixel along the middle row must be exactly the chosen text colour.
            inColour |= text.getPixel(x, text.getHeight() / 2) == edit.textColor;
        }
        assertTrue(inColour);
    }

    @Test
    public void stickerMovesResizesRotatesAndIsDeleted() {
        pickPhoto();
        ClipArtView sticker = addSticker("Hi", 0);
        // A drag from (125,125) to (155,165) must move the margins by the same 30 and 40.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 125, 125));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 155, 165));
        assertEquals(30, sticker.layoutParams.leftMargin);
        assertEquals(40, sticker.layoutParams.topMargin);
        layout();

        sticker.scaleButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // A 20-pixel drag of the scale handle must give width 290 and left margin 10. Those values
        // set the centre used below.
        sticker.scaleButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 0));
        assertEquals(290, sticker.layoutParams.width);
        assertEquals(10, sticker.layoutParams.leftMargin);
        layout();

        int[] parent = new int[2];
        EditActivity.stickerLayout.getLocationOnScreen(parent);
        // The rotate handle works in screen points, so the centre is the parent's screen position
        // plus the margin plus half the size, 145 across and 125 down.
        float centerX = parent[0] + 10 + 145;
        float centerY = parent[1] + 40 + 125;
        // Going from 100 right of the centre to 100 below it is a 90-degree clockwise turn on
        // screen axes.
        sticker.rotateButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centerX + 100, centerY));
        sticker.rotateButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, centerX, centerY + 100));
        assertEquals(90, sticker.getRotation(), 0.5);

        sticker.deleteButton.performClick();
        assertEquals(0, EditActivity.stickerLayout.getChildCount());

        addSticker("One", 1);
        addSticker("Two", 2);
        // btextremove clears every sticker at once.
        edit.findViewById(R.id.btextremove).performClick();
        assertEquals(0, EditActivity.stickerLayout.getChildCount());
    }

    @Test
    public void stickerKeepsAThirdInsideAnd150PixelsAndWrapsRotation() {
        pickPhoto();
        ClipArtView sticker = addSticker("Hi", 0);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 125, 125));
        // A move of 200 to the left is refused in x while the 10 down is still applied, but a move
        // of 160 to the left is accepted.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 125 - 200, 125 + 10));
        assertEquals(0, sticker.layoutParams.leftMargin);
        assertEquals(10, sticker.layoutParams.topMargin);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 125 - 160, 125));
        assertEquals(-160, sticker.layoutParams.leftMargin);
        layout();

        sticker.scaleButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The scale handle goes 60 left and then back to 30 left of where it went down. The width
        // is checked after each drag against the limits named in the test.
        sticker.scaleButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 100));
        assertEquals(250, sticker.layoutParams.width);
        sticker.scaleButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 100));
        assertEquals(190, sticker.layoutParams.width);
        layout();

        // Starting at 350 and turning 30 degrees must give 20, not 380.
        sticker.setRotation(350);
        int[] parent = new int[2];
        EditActivity.stickerLayout.getLocationOnScreen(parent);
        float centerX = parent[0] + sticker.layoutParams.leftMargin + sticker.getWidth() / 2;
        float centerY = parent[1] + sticker.layoutParams.topMargin + sticker.getHeight() / 2;
        sticker.rotateButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centerX + 100, centerY));
        // The move point lies at 30 degrees from the down point as seen from the centre, since
        // 100·cos 30° across and 50 down is that angle.
        sticker.rotateButton.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE,
                centerX + (float) (100 * Math.cos(Math.toRadians(30))), centerY + 50));
        assertEquals(20, sticker.getRotation(), 0.5);
    }

    @Test
    public void saveWritesPhotoFrameAndStickersThenShares() throws IOException {
        // Saving without a photo only toasts and starts nothing.
        edit.findViewById(R.id.bsave).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        pickPhoto();
        ClipArtView sticker = addSticker("Hi", 0);
        // The sticker is moved 20 past the layout's middle, and the search for its text starts at
        // that row. With the colour left alone, the test expects blue text.
        int below = EditActivity.stickerLayout.getHeight() / 2 + 20;
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 125, 125));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 125, 125 + below));
        layout();
        edit.findViewById(R.id.bsave).performClick();
        File saved = new File(AppConfig.sharePath);
        // The saved file must sit in the creations folder, under the path AppConfig.sharePath
        // gives.
        assertEquals(new File(MyCreationActivityTest.creationsFolder(), saved.getName()), saved);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        int frame = BitmapFactory.decodeResource(edit.getResources(), R.drawable.f5).getPixel(0, 0);
        // The corner pixel must come from the frame and the centre from the grey photo.
        assertEquals(frame, picture.getPixel(2, 2));
        assertEquals(100, Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)), 3);
        boolean text = false;
        for (int y = below; y < picture.getHeight(); y++) {
            for (int x = 0; x < 250; x++) {
                text |= picture.getPixel(x, y) == Color.BLUE;
            }
        }
        assertTrue(text);
        // The sticker's controls are hidden before the picture is taken.
        assertEquals(View.INVISIBLE, sticker.deleteButton.getVisibility());

        // The first broadcast asks the media scanner to add the saved file. After that the share
        // screen must start.
        Intent scan = shadowOf(edit.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(Share_activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // A file where the folder goes makes the write fail: no scan and no share screen.
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        shadowOf(edit).clearNextStartedActivities();
        edit.findViewById(R.id.bsave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The count stays at 1, so the failed save sent no new scan.
        assertEquals(1, shadowOf(edit.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void moreOpensFirstPromotedAccountOnlyOnline() {
        HashMap<String, String> app = new HashMap<>();
        // More is expected to open the account link of the first gallery item.
        app.put(Splash.accountLinkKey, "https://apps.example/developer");
        Splash.galleryItems = new ArrayList<>();
        Splash.galleryItems.add(app);
        edit.findViewById(R.id.bmore_edit).performClick();
        assertEquals("https://apps.example/developer", shadowOf(edit).getNextStartedActivity().getDataString());

        // Once offline, the same click only shows a toast.
        SplashTest.goOffline();
        edit.findViewById(R.id.bmore_edit).performClick();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void touchTrackerIgnoresJumpsAndForgetsLiftedPointers() {
        // Two slots, so only pointer ids 0 and 1 are tracked.
        TouchTracker tracker = new TouchTracker(2);
        tracker.update(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // A move of (30,50), length about 58, is taken. The next move of (40,60), length about 72,
        // is dropped and the delta reads zero, so the jump limit lies between those lengths.
        tracker.update(touch(MotionEvent.ACTION_MOVE, 30, 50));
        assertEquals(30, tracker.getCurrentPoint(0).getX(), 0);
        tracker.update(touch(MotionEvent.ACTION_MOVE, 70, 110));
        assertEquals(30, tracker.getCurrentPoint(0).getX(), 0);
        assertEquals(0, tracker.getDelta(0).length(), 0);

        tracker.update(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 90, 50));
        assertEquals(2, tracker.activePointerCount());
        // Lifting pointer index 1 marks that slot as up and zeroes its delta.
        tracker.update(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 90, 50));
        assertFalse(tracker.isPointerDown(1));
        assertEquals(0, tracker.getDelta(1).length(), 0);
        // Lifting the last pointer leaves no slot down.
        tracker.update(touch(MotionEvent.ACTION_UP, 30, 50));
        assertEquals(0, tracker.activePointerCount());

        // A third finger has id 2, which has no slot: it is left out, moving and lifted.
        tracker.update(touchFrom(1, MotionEvent.ACTION_MOVE, 30, 50, 90, 50));
        // The event lists ids 0 to 2, with index 2 lifting. Slot 1 keeps x 30 and exactly one slot
        // counts as down.
        tracker.update(touch(MotionEvent.ACTION_POINTER_UP | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 30, 50, 90, 50));
        assertEquals(30, tracker.getCurrentPoint(1).getX(), 0);
        assertEquals(1, tracker.activePointerCount());
    }

    @Test
    public void zeroVectorGivesNoAngleAndNoDirection() {
        // A zero vector must normalize to length 0 and have angle 0 to itself. Going from (3,0) to
        // (0,5) is a quarter turn.
        Vector2D zero = new Vector2D();
        assertEquals(0, Vector2D.normalize(zero).length(), 0);
        assertEquals(0, Vector2D.angleBetween(zero, zero), 0);
        assertEquals(Math.PI / 2, Vector2D.angleBetween(new Vector2D(3, 0), new Vector2D(0, 5)), 0.0001);
    }
}
