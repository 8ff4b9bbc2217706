/*
 * A view that feeds each touch event into a two-slot TouchTracker and turns the tracker's
 * positions and deltas into changes of one Matrix, which onDraw then uses. onSizeChanged sets that
 * matrix from scratch, so a resize drops every move, scale and turn made so far. Brightness lives
 * only in the paint's colour filter, apart from the bitmap.
 */
package app.velteto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo under the frame, fitted to the view at first: one finger moves it, two fingers scale
 * and rotate it, and the brightness offset is added to its red, green and blue.
 */
public class ImageEditView extends View {
    final Bitmap bitmap;
    final Matrix matrix = new Matrix();
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final TouchTracker touchTracker = new TouchTracker(2);

    public ImageEditView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void setBrightProgress(int offset) {
        // The 4x5 colour matrix keeps each channel and adds offset to red, green and blue, leaving
        // alpha alone. Drawing clamps the results to 0..255, so offset 50 turns grey 100 into 150
        // and any offset of -100 or less turns it black.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, offset, 0, 1, 0, 0, offset,
                0, 0, 1, 0, offset, 0, 0, 0, 1, 0 }));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Fits the whole bitmap inside the view with its aspect ratio kept, centred on the spare
        // axis.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchTracker.update(event);
        if (touchTracker.activePointerCount() == 1) {
            // Whichever slot is still down drives the move, so after the first finger lifts the
            // second finger goes on moving the photo.
            Vector2D delta = touchTracker.getDelta(touchTracker.isPointerDown(0) ? 0 : 1);
            matrix.postTranslate(delta.getX(), delta.getY());
        } else if (touchTracker.activePointerCount() == 2) {
            // The scale and the turn pivot on the point halfway along the vector between the two
            // pointers, measured from pointer 0.
            Vector2D current = touchTracker.pointerDelta(0, 1);
            Vector2D last = touchTracker.getLastDelta(0, 1);
            Vector2D first = touchTracker.getCurrentPoint(0);
            float centerX = first.getX() + current.getX() / 2;
            float centerY = first.getY() + current.getY() / 2;
            // A zero previous gap would divide by zero, so scaling is skipped then. For example, a
            // gap that grows from 100 to 110 scales by 1.1.
            if (last.length() > 0) {
                float scale = current.length() / last.length();
                matrix.postScale(scale, scale, centerX, centerY);
            }
            // angleBetween gives radians and postRotate takes degrees. The turn is applied even
            // when scaling was skipped.
            matrix.postRotate((float) Math.toDegrees(Vector2D.angleBetween(last, current)), centerX, centerY);
        }
        invalidate();
        // Returning true claims the gesture, so the later move and up events keep coming here.
        return true;
    }
}
