/*
 * Shows one saved image with its path and offers sharing. onCreate picks the file path from
 * AppConfig statics and decodes it twice, once for the preview and once into shareBitmap. The
 * click listeners receive this activity. shareImage publishes shareBitmap through MediaStore and
 * opens a chooser. onDestroy clears AppConfig.savedBitmap, so the next opening that doesn't come
 * from the gallery falls back to sharePath.
 */
package app.velteto;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Share_activity extends Activity {

    Intent intent;
    ImageView imagePreview, facebookButton, twitterButton, instagramButton, moreButton, backButton, homeButton;
    TextView pathText;
    Uri photoUri;
    Bitmap shareBitmap;
    private Bitmap fileBitmap, filePathBitmap;
    ComponentName componentName;
    ActivityInfo activityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_activity);

        this.facebookButton = (ImageView) findViewById(R.id.img_fb);
        this.twitterButton = (ImageView) findViewById(R.id.img_twitter);
        this.instagramButton = (ImageView) findViewById(R.id.img_instagram);
        this.moreButton = (ImageView) findViewById(R.id.img_more);
        this.backButton = (ImageView) findViewById(R.id.imgback_share);
        this.homeButton = (ImageView) findViewById(R.id.img_home);
        this.imagePreview = (ImageView) findViewById(R.id.imgphoto);
        this.pathText = (TextView) findViewById(R.id.text_path);

       // A non-null savedBitmap means the gallery opened this screen, and that listener also sets
       // creationPath. Otherwise sharePath holds the file to show.
       if(AppConfig.savedBitmap == null){
           // decodeFile returns null when the file is missing or can't be decoded, which leaves
           // the preview and shareBitmap empty.
           filePathBitmap = BitmapFactory.decodeFile(AppConfig.sharePath);
           imagePreview.setImageBitmap(filePathBitmap);
           pathText.setText(AppConfig.sharePath);
           // photoUri is parsed straight from the stored path string.
           photoUri = Uri.parse(AppConfig.sharePath);
           shareBitmap = BitmapFactory.decodeFile(AppConfig.sharePath);
       }else {
           fileBitmap = BitmapFactory.decodeFile(AppConfig.creationPath);
           imagePreview.setImageBitmap(fileBitmap);
           pathText.setText(AppConfig.creationPath);
           photoUri = Uri.parse(AppConfig.creationPath);
           shareBitmap = BitmapFactory.decodeFile(AppConfig.creationPath);
       }

         facebookButton.setOnClickListener(new ShareFacebookListener(this));
        twitterButton.setOnClickListener(new ShareTwitterListener(this));
        instagramButton.setOnClickListener(new ShareInstagramListener(this));
        backButton.setOnClickListener(new FinishListener(this));
        homeButton.setOnClickListener(new ExitListener(this));
        moreButton.setOnClickListener(new ShareMoreListener(this));

    }
    final void shareImage() {
        try {
            // The toast appears before the attempt, so it also shows when sharing then fails.
            Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_SHORT).show();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // insertImage adds shareBitmap to the media store with title "photo" and returns a
            // content URI string. That URI, not the file path, is what gets shared.
            Uri screenshotUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, "photo", null));
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            Intent chooser = Intent.createChooser(share, "Share image using");
            this.startActivity(chooser);
        } catch (Exception ex) {
            Log.i("Exception", String.valueOf(ex.getMessage()));
        }
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns true when the package manager knows the package. getPackageInfo throws for an
     * unknown name, and every exception is mapped to false.
     */
    final boolean isPackageInstalled(String packagename) {
        boolean appInstalledOrNot;
        PackageManager localPackageManager = getPackageManager();
        try {
            localPackageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            appInstalledOrNot = true;
        } catch (Exception e1) {
            appInstalledOrNot = false;
        }
        return appInstalledOrNot;
    }
    @Override
    protected void onDestroy() {
        // Resetting this static makes the next Share_activity read sharePath unless the gallery
        // sets it again.
        AppConfig.savedBitmap = null;
        shareBitmap = null;
        super.onDestroy();
    }
}
