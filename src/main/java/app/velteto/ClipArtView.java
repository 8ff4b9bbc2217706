/*
 * Builds a movable sticker from the clipart layout, holding the image plus delete, rotate and
 * scale handles and a border. The constructor attaches drag, resize and rotate touch listeners and
 * a delete click listener. Those listeners read and write this view's fields (layoutParams, touch
 * start, start size and margins, center, rotation), so the fields carry each gesture's state from
 * its down event to its move events. Setting frozen through setFreeze makes the resize and rotate
 * listeners return at once, and makes drag and delete skip their changes.
 */
package app.velteto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClipArtView extends RelativeLayout {
	LayoutParams layoutParams;
	Context context;
	public  LayoutInflater inflater;
	ImageView clipArtImage, deleteButton, rotateButton, scaleButton, borderView;
	int centerX, centerY;
	int touchStartX, touchStartY, startWidth, startHeight, startMarginLeft, startMarginTop;
	boolean frozen = false;
	float scale = 1;
	float startRotation;
	RelativeLayout parentLayout, frame;

	public ClipArtView(Context context, int drawableResId, Drawable drawable) {
		super(context);
		this.context = context;
		frame = this;
		touchStartX = 0;
		touchStartY = 0;
		centerX = 0;
		centerY = 0;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.clipart, this, true);

		deleteButton = findViewById(R.id.del);
		rotateButton = findViewById(R.id.rotate);
		scaleButton = findViewById(R.id.sacle);
		borderView = findViewById(R.id.image);

		// The sticker starts at 250 by 250 pixels. The drag listener later changes margins on this
		// same LayoutParams object.
		layoutParams = new LayoutParams(250, 250);
		frame.setLayoutParams(layoutParams);

		clipArtImage = (ImageView) findViewById(R.id.clipart);
		if (drawable == null) {
			// A non-null drawable takes priority; the resource id is used only when no drawable is
			// given.
			clipArtImage.setImageResource(drawableResId);
		} else {
			clipArtImage.setImageDrawable(drawable);
		}
		// The tag holds the current tint color. It is 0 until setColor stores a chosen color.
		clipArtImage.setTag(Integer.valueOf(0));

		this.setOnTouchListener(new DragTouchListener(this));
		scaleButton.setOnTouchListener(new ResizeTouchListener(this));
		rotateButton.setOnTouchListener(new RotateTouchListener(this));
		deleteButton.setOnClickListener(new StickerDeleteListener(this));
	}

	public void hideControls() {
		deleteButton.setVisibility(INVISIBLE);
		rotateButton.setVisibility(INVISIBLE);
		scaleButton.setVisibility(INVISIBLE);
		borderView.setVisibility(INVISIBLE);
	}

	public void showControls() {
		deleteButton.setVisibility(VISIBLE);
		rotateButton.setVisibility(VISIBLE);
		scaleButton.setVisibility(VISIBLE);
		borderView.setVisibility(VISIBLE);
	}

	public ImageView getImageView() {
		return clipArtImage;
	}

	public float getOpacity() {
		return clipArtImage.getAlpha();
	}

	public void setColor(int color) {
		// Clears the previous filter before the new matrix is applied.
		clipArtImage.getDrawable().setColorFilter(null);

		// Converts the image to grayscale and offsets each channel by the chosen color
		clipArtImage.getDrawable().setColorFilter(new ColorMatrixColorFilter(new float[] { 0.33F, 0.33F, 0.33F, 0.0F, Color.red(color), 0.33F, 0.33F, 0.33F, 0.0F, Color.green(color), 0.33F, 0.33F, 0.33F, 0.0F, Color.blue(color), 0.0F, 0.0F, 0.0F, 1.0F, 0.0F }));

		clipArtImage.setTag(Integer.valueOf(color));

		// Fires a long click on the sticker, so any long-click listener set on it runs after a
		// color change.
		frame.performLongClick();
	}

	public void setFreeze(boolean z) {
		frozen = z;
	}
}
