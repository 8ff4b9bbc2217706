/*
 * Runs the photo-frame editor. A frame picked by the "data" extra sits over a user image. That
 * image comes from the gallery or the camera, lands in tempFile, goes through the cropper, is
 * decoded into bitmap and is shown as an ImageEditView inside changeLayout. Request codes 1
 * (gallery), 2 (camera) and 3 (cropper) link editor() to onActivityResult. Text stickers are drawn
 * into bitmaps and added as ClipArtView children of the static stickerLayout. Saving captures
 * saveLayout, writes the file to the app folder on external storage, passes the bitmap, path and
 * URI on through AppConfig and opens Share_activity.
 */
package app.velteto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jsn.creativephotoframe.simplecropimage.CropImage;

public class EditActivity extends Activity
{
	ImageView imageView;
	/**
	 * Static so the static deselectAllStickers can reach it; it is set in onCreate, so sticker
	 * methods must only run after onCreate.
	 */
	static RelativeLayout stickerLayout;
	/**
	 * Static and set in onCreate; saveImage takes this layout's drawing cache as the saved
	 * picture.
	 */
	static RelativeLayout saveLayout;
	RelativeLayout changeLayout;
	ImageView brightnessButton;
	RelativeLayout brightnessLayout;
	SeekBar brightnessBar;
	Animation inAnimation;
	Animation outAnimation;
	
	Animation windowOutAnimation;
	Animation windowInAnimation;
	
	EditText textEdit;
	
	/**
	 * Zero-based index into frameResIds, one less than the "data" extra.
	 */
	int imageIndex;
	
	/**
	 * Colour for new text stickers and for the dialog's text field; it is also the starting colour
	 * of the colour picker.
	 */
	int textColor= Color.BLUE;
	/**
	 * 0 while the brightness panel is closed, 1 while it is open; the brightness button toggles it
	 * and other actions reset it to 0 after hiding the panel.
	 */
	int panelState=0;
	
	
	ImageView backgroundColorButton;
	
	
	ImageEditView editView;
	/**
	 * One working file used by the camera output, the gallery copy and the cropper; onCreate puts
	 * it on external storage when mounted, otherwise in the app's files directory.
	 */
	File tempFile;
	/**
	 * The decoded cropped image; it stays null until a crop result arrives, and brightness, text
	 * and save refuse to act while it is null.
	 */
	Bitmap bitmap;
	
	/**
	 * Calls hideControls on each ClipArtView child of stickerLayout and skips children of other
	 * types; every editor action and result callback calls it first.
	 */
	public static void deselectAllStickers() {
		for (int i = 0; i < stickerLayout.getChildCount(); i++) {
			if (stickerLayout.getChildAt(i) instanceof ClipArtView) {
				ClipArtView clipArtView = (ClipArtView) stickerLayout.getChildAt(i);
				clipArtView.hideControls();
			}
		}
	}
	
	/**
	 * Copies in 1024-byte chunks and writes only the bytes each read returned, so a 2500-byte
	 * input goes out as 1024, 1024 and 452; neither stream is closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output)throws IOException{
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	
	/**
	 * Asset font names; the position clicked in the font grid indexes this same array in
	 * addTextSticker, because showTextDialog hands this array to FontListAdapter.
	 */
	String[] fontFiles= {"a.ttf","b.ttf","c.ttf","d.TTF","e.TTF",
												 "g.TTF","h.TTF","i.TTF","j.TTF","k.TTF",
												 "l.TTF","m.TTF","n.OTF","o.TTF"};
	/**
	 * Filled in onCreate, where its 18 entries are indexed by imageIndex.
	 */
	Integer[] frameResIds=null;
	
	// Renders the text into a bitmap and adds it as a sticker
	void addTextSticker(String text,int pos) {
		
		// pos must be a valid index into fontFiles; the typeface is loaded from assets again on
		// each call.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontFiles[pos] );
		Paint textPaint;
	    
		textPaint = new Paint();
		textPaint.setTextSize(100);
		textPaint.setTypeface(tf);
        textPaint.setTextAlign(Align.LEFT);
        textPaint.setColor(textColor);
        // Text is drawn at size 100. Width is the measured advance rounded up, the baseline is the
        // rounded ascent depth, and 50 px is added below the descent. For example, ascent -92.8
        // and descent 24.4 give baseline 93 and height 167.
        int textWidth = (int) (textPaint.measureText(text) + 0.5f);
        float baseline = (int) (-textPaint.ascent() + 0.5f);
        int height = (int) (baseline + textPaint.descent() + 50);
        // An empty string measures 0 wide, and createBitmap throws for a zero width.
        Bitmap image = Bitmap.createBitmap(textWidth, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, textPaint);
        BitmapDrawable drawable = new BitmapDrawable(getResources(),image);
		// The rendered bitmap becomes the sticker's drawable; the click listener is attached after
		// the view joins stickerLayout.
		final ClipArtView clipArtImageView = new ClipArtView(EditActivity.this, 0, drawable);
		stickerLayout.addView(clipArtImageView);
        clipArtImageView.setOnClickListener(new DeselectStickersListener(this));
	}

	private void saveImage(){
		// Runs before the drawing cache is taken, so every sticker's hideControls has run when the
		// layout is captured.
		deselectAllStickers();
		saveLayout.setDrawingCacheEnabled(true);
		// The captured cache is both the bitmap written below and the one left in
		// AppConfig.shareBitmap for the share screen.
		AppConfig.shareBitmap = saveLayout.getDrawingCache();

		String CurrentPath = Environment.getExternalStorageDirectory()
				+ "";
		// Folder is the external storage root plus "/" plus AppConfig.appTitle, the same folder
		// MyCreationActivity lists; mkdirs does nothing if it already exists.
		File imageFile = new File(CurrentPath + "/" + AppConfig.appTitle);
		imageFile.mkdirs();
		// The millisecond timestamp gives each save its own name, so the delete branch only acts
		// when a name is reused.
		imageFile = new File(
				imageFile,
				"Creative Photo " + System.currentTimeMillis() + ".jpg");
		AppConfig.sharePath = imageFile.getPath();
		// Holds a URI parsed from the plain path until the write succeeds, then it is replaced
		// with a file URI for the scan and the share screen.
		AppConfig.shareUri = Uri.parse(AppConfig.sharePath);
		if(imageFile.exists())
		{
			imageFile.delete();
		}
		try {
			if (!imageFile.exists())
				imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imageFile);
			// Written as PNG; PNG ignores the quality value of 80.
			AppConfig.shareBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
			fos.close();
			saveLayout.setDrawingCacheEnabled(false);
			Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
			// On failure the method stops here, so neither the media scan nor the share screen
			// runs.
			return;
		}
		
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(AppConfig.sharePath);
		AppConfig.shareUri = Uri.fromFile(f);
		mediaScanIntent.setData(AppConfig.shareUri);
		// The scan broadcast registers the new file with the media store so gallery apps can list
		// it.
		sendBroadcast(mediaScanIntent);
		Intent shareImage = new Intent(EditActivity.this,
				Share_activity.class);
		shareImage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(shareImage);
	}
	
	/**
	 * Passes the cropper the tempFile path, scale set to true and both aspect extras set to 0;
	 * request code 3 brings the result back to onActivityResult.
	 */
	private void openCropper(){
		
		Intent intent = new Intent(EditActivity.this, CropImage.class);
	    intent.putExtra("image-path", tempFile.getPath());
	    intent.putExtra("scale", true);

	    intent.putExtra("aspectX", 0);
	    intent.putExtra("aspectY", 0);
	    
	    startActivityForResult(intent, 3);
	}
	
	/**
	 * Any exception while building the dialog is swallowed, so the dialog simply does not appear;
	 * a tap on a font in the grid is handled by TextItemClickListener, which receives the dialog.
	 */
	private void showTextDialog(){
		try {
			deselectAllStickers();
			final Dialog dialog = new Dialog(EditActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.text_tab_text_dialog);
			
			textEdit = (EditText) dialog.findViewById(R.id.edtText);
			backgroundColorButton = (ImageView) dialog.findViewById(R.id.bcolor);
			
			textEdit.setTextColor(textColor);
			
			backgroundColorButton.setOnClickListener(new ColorPickerClickListener(this));
			
			FontListAdapter fontListAdapter = new FontListAdapter(EditActivity.this, fontFiles);
			GridView list = (GridView) dialog.findViewById(R.id.list);
			list.setAdapter(fontListAdapter);

			list.setOnItemClickListener(new TextItemClickListener(this,dialog));

			dialog.show();
			
		} catch (Exception e) {
		}
	}
	
	public void openColorPicker() {
		// The picker starts at the current textColor and reports the chosen colour to
		// ColorPickListener.
		yuku.ambilwarna.AmbilWarnaDialog ambilWarnaDialog = new yuku.ambilwarna.AmbilWarnaDialog(this,textColor, new ColorPickListener(this));
		ambilWarnaDialog.show();
	}
	
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// False when there is no active network; otherwise true if that network is connected or
		// still connecting.
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}
	
	/**
	 * Click handler shared by the toolbar buttons, chosen by view id; each branch first deselects
	 * all stickers, and unknown ids do nothing.
	 */
	public void editor(View view){
		switch (view.getId()) {
		case R.id.bgallary:
			deselectAllStickers();
			// Hides the brightness panel if it is open, so the panel and panelState stay in step
			// before the picker opens.
			if(panelState==1){
				brightnessLayout.startAnimation(windowOutAnimation);
				brightnessLayout.setVisibility(View.INVISIBLE);
				panelState=0;
			}
			brightnessBar.setVisibility(View.GONE);
			
			try {
				Intent gallaryIntent = new Intent(Intent.ACTION_PICK);
				gallaryIntent.setType("image/*");
				
				// Request code 1; if no picker can start, the exception is swallowed and nothing
				// happens.
				startActivityForResult(gallaryIntent, 1);
			} catch (Exception e) {
			}
			break;

		case R.id.bcamera:
			deselectAllStickers();
			if(panelState==1){
				brightnessLayout.startAnimation(windowOutAnimation);
				brightnessLayout.setVisibility(View.INVISIBLE);
				panelState=0;
			}
			brightnessBar.setVisibility(View.GONE);
			
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			
			try {
		    	// The camera writes straight into tempFile when external storage is mounted,
		    	// otherwise to DefaultUri.uri; request code 2.
		    	cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(tempFile) : DefaultUri.uri);
		    	cameraIntent.putExtra("return-data", true);
		    	startActivityForResult(cameraIntent,2);
		    } catch (ActivityNotFoundException e) {
		    }			
			break;
			
		case R.id.bbritness:
			deselectAllStickers();
			if (bitmap != null) {
				// Toggles between open (1) and closed (0), playing the in or out animation to
				// match.
				if(panelState==0){
					panelState=1;
					brightnessLayout.startAnimation(windowInAnimation);
				brightnessBar.setVisibility(View.VISIBLE);
				brightnessLayout.setVisibility(View.VISIBLE);
				}else{
					panelState=0;
					brightnessLayout.startAnimation(windowOutAnimation);
					brightnessLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				Toast.makeText(getApplicationContext(),"Choose Image First", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btext:
			deselectAllStickers();
			if (bitmap != null) {
				if(panelState==1){
					brightnessLayout.startAnimation(windowOutAnimation);
					brightnessLayout.setVisibility(View.INVISIBLE);
					panelState=0;
				}
				brightnessBar.setVisibility(View.GONE);
				showTextDialog();
			} else {
				Toast.makeText(getApplicationContext(),"Choose Image First", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.btextremove:
			deselectAllStickers();
			// Removes every child of stickerLayout, so all stickers are gone at once.
			stickerLayout.removeAllViews();
			brightnessBar.setVisibility(View.GONE);
			break;
			
		case R.id.bmore_edit:
			deselectAllStickers();
			if (isNetworkAvailable()){
				try{
					// Takes the link stored under Splash.accountLinkKey in the first gallery item;
					// any failure to read it or to start the view is swallowed.
					String url = Splash.galleryItems.get(0).get(Splash.accountLinkKey).toString();
					Uri uri = Uri.parse(url);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToMarket);
				}catch(Exception e){}		
			}else
				Toast.makeText(getApplicationContext(),"No Internet Conection Available",Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.bsave:
			deselectAllStickers();
			brightnessBar.setVisibility(View.GONE);
			
	        final InterstitialAd interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(AppConfig.interstitialAdUnitId);
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build(); 
	        interstitial.loadAd(adRequest);
	        // isLoaded is checked right after loadAd in the same call, so the ad shows here only
	        // if it already reports loaded; SaveAdListener is attached afterwards.
	        if(interstitial.isLoaded()){
	        	interstitial.show();
	        }
	        interstitial.setAdListener(new SaveAdListener(this, interstitial));
			
			// Saving needs a cropped image; otherwise only a toast is shown.
			if(bitmap!=null){
				saveImage();
			}else{
				Toast.makeText(getApplicationContext(),"Choose Image First", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		deselectAllStickers();
		// Only RESULT_OK is handled; a cancelled pick, photo or crop leaves the current image as
		// it was.
		if (resultCode == Activity.RESULT_OK) {
	    	switch (requestCode) {
			case 2:
				// The camera has already written into tempFile, so the crop can start at once.
				openCropper();
				break;
				
			case 1:
				try {
					// Copies the picked content into tempFile so the cropper gets a plain file
					// path; any failure skips the cropper.
					Uri selectedImageUri = data.getData();
					InputStream input = getContentResolver().openInputStream(selectedImageUri);
					FileOutputStream output = new FileOutputStream(tempFile);
					copyStream(input, output);
					output.close();
					input.close();

					openCropper();
				} catch (Exception e) {
					
				}
				break;
			case 3:
				// Decodes the file at tempFile's path, not the path returned in the extra, and
				// puts a fresh ImageEditView in place of the previous one.
				if (data.getStringExtra("image-path")!=null) {
					bitmap = BitmapFactory.decodeFile(tempFile.getPath());
					
					changeLayout.removeAllViews();
					editView = new ImageEditView(EditActivity.this, bitmap);
					changeLayout.addView(editView);
				}

		}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Drops the decoded image, sends the "ACTION_CLOSE" broadcast, then finishes this screen.
		bitmap = null;
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);

		saveLayout = (RelativeLayout) findViewById(R.id.savelayout123);
		brightnessButton = (ImageView) findViewById(R.id.bbritness);
		changeLayout = (RelativeLayout) findViewById(R.id.rlchange3454);
		imageView = (ImageView) findViewById(R.id.image);
		
		brightnessLayout = (RelativeLayout) findViewById(R.id.rlbritness);
		brightnessBar = (SeekBar) findViewById(R.id.sk_britness);
		
	    // The "data" extra runs from 1 to 18. For example, 5 gives index 4 and frame f5; a missing
	    // extra defaults to 1 and gives index 0.
	    imageIndex=getIntent().getIntExtra("data", 1)-1;
		stickerLayout= (RelativeLayout) findViewById(R.id.photosortr123);
		
		frameResIds=new Integer[] {R.drawable.f1, R.drawable.f2,R.drawable.f3, R.drawable.f4, 
																R.drawable.f5,R.drawable.f6, R.drawable.f7,
																R.drawable.f8, R.drawable.f9, R.drawable.f10,
																R.drawable.f11,R.drawable.f12,R.drawable.f13,
																R.drawable.f14,R.drawable.f15,R.drawable.f16,
																R.drawable.f17,R.drawable.f18};
		
		// imageIndex must be from 0 to 17, or this lookup throws.
		imageView.setImageResource(frameResIds[imageIndex]);
		
		inAnimation =AnimationUtils.loadAnimation(this,R.anim.in);
		outAnimation =AnimationUtils.loadAnimation(this,R.anim.out);
		
		windowOutAnimation =AnimationUtils.loadAnimation(this,R.anim.window_out);
		windowInAnimation =AnimationUtils.loadAnimation(this,R.anim.window_in);
		
		// The banner is created only when a network is available; otherwise its container is
		// hidden.
		if (isNetworkAvailable())
		{
			com.google.android.gms.ads.AdView adView= new com.google.android.gms.ads.AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			adView.setAdUnitId(AppConfig.bannerAdUnitId);
			final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
			adContainer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		else
		{
			((RelativeLayout)findViewById(R.id.adView)).setVisibility(View.GONE);
		}
		brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		
		// Chooses where tempFile lives; the same file is reused for every photo in this screen.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
	        tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
	    else
	        tempFile = new File(getFilesDir(), "temp_photo.jpg");
		
    }
}
