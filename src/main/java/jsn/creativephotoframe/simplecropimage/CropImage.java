/*
 * An activity that decodes the file at the given path, shows it in a CropView and, on Save,
 * overwrites that same file with the chosen part. The selection lives in CropView in bitmap pixels
 * and save reads it directly. The view's matrix converts bitmap pixels to screen points for
 * drawing, and its inverse converts touches back.
 */
package jsn.creativephotoframe.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

/**
 * Crops the picture at "image-path" in place: the user drags a rectangle over it (the whole
 * picture until then), Save writes that part back and returns RESULT_OK with "image-path";
 * Cancel, Back or a picture that can't be read return RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {
    String imagePath;
    Bitmap bitmap;
    CropView cropView;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("image-path");
        // A null path and a file that BitmapFactory can't decode both give null here, so either
        // ends the screen before any view is built.
        bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = new CropView(this, bitmap);
        saveButton = new Button(this);
        saveButton.setText("Save");
        saveButton.setOnClickListener(this);
        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(this);

        LinearLayout buttons = new LinearLayout(this);
        // Width 0 with weight 1 gives each button half the row. Cancel is added first, so it is
        // child 0 and Save is child 1.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(saveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the crop view take all the height the button row leaves.
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    void save() {
        RectF crop = cropView.selection;
        // Rounded edges are clamped so that the start lies inside the bitmap, and width and height
        // stay at least 1, as createBitmap requires. For example, a selection from 50.4 to 150.6
        // gives left 50 and width 101.
        int left = Math.min(Math.round(crop.left), bitmap.getWidth() - 1);
        int top = Math.min(Math.round(crop.top), bitmap.getHeight() - 1);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, Math.round(crop.right) - left), Math.max(1, Math.round(crop.bottom) - top));
        // The crop replaces the original file as JPEG at quality 95, whatever format the file had
        // before. A failed write ends the screen as cancelled.
        try (FileOutputStream output = new FileOutputStream(imagePath)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, output);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The same path is returned, because the file was changed in place.
        setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Any other click, which here means Cancel, takes the Back path.
        if (view == saveButton) {
            save();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Shows the picture fitted to the view and the chosen part, kept in the picture's own pixels.
     */
    static class CropView extends View {
        final Bitmap bitmap;
        /**
         * This is in bitmap pixels, not screen points. It starts as the whole bitmap, so Save
         * without a drag writes the full picture back.
         */
        final RectF selection;
        final Matrix matrix = new Matrix();
        final Paint paint = new Paint();
        /**
         * The bitmap-pixel point where the current drag began.
         */
        float startX, startY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            selection = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            // For example, a 200x100 bitmap in a 400x400 view scales by 2 and starts 100 points
            // down.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, null);
            RectF shown = new RectF();
            // The selection is stored in bitmap pixels, so it is mapped to screen points before
            // the outline is drawn.
            matrix.mapRect(shown, selection);
            canvas.drawRect(shown, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Screen points are turned into the picture's pixels and kept inside it.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = { event.getX(), event.getY() };
            inverse.mapPoints(point);
            float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
            float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
            } else if (x != startX && y != startY) {
                selection.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
            }
            invalidate();
            return true;
        }
    }
}
