/*
 * Runs the launch screen. onCreate loads an express ad or shows the app name depending on
 * connectivity, and asks for storage and camera permissions on newer API levels. It uses a stored
 * "gm" flag to choose between a one-time NameUploadTask and AdLoader.loadAds, and starts
 * AppListLoadTask when online. onAdLoaded serves both the interstitial and the native ad, filling
 * adLayout through populateNativeAd. The permission request made in checkAndRequestPermissions
 * uses code 1, which onRequestPermissionsResult handles. Back opens Exit_Activity instead of
 * leaving.
 */
package app.velteto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Splash extends Activity implements InterstitialAdListener {
    static String dataKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String itemColorKey = "item_color";
    static String starIconKey = "star_icon";
    static String itemInstallKey = "item_install";
    static String accountLinkKey = "account_link";
    /**
     * Static and reassigned in every onCreate. It holds the "gm" flag that picks the upload or ad
     * path.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    /**
     * These three public static lists are replaced with new empty lists on each onCreate, so
     * references taken earlier keep pointing at the old lists.
     */
    public static ArrayList<HashMap<String, String>> galleryItems;
    public static ArrayList<HashMap<String, String>> featuredItems;
    public static ArrayList<HashMap<String, String>> recentItems;
    private static LinearLayout nativeAdLayout;
    private static LinearLayout adViewerLayout;
    private NativeAd nativeAd;
    private LinearLayout adLayout;
    private AdChoicesView adChoicesView;
    String gmFlag;
    String jsonUrl = "http://www.photoframe-apps.example/json_data/jsn_12.php";
    ImageView splashIcon;
    TextView appNameText;
    JSONArray jsonArray = null;
    GridView gridView;
    AppListAdapter gridAdapter;
    int launchCount = 0;
    int retryCount = 0;
    InterstitialAd interstitialAd;
    CardView startCard, albumCard;
    String hashtagQuery;
    ProgressDialog progressDialog;
    private RelativeLayout rateLayout;
    private int permissionResult;
    private Typeface fontTypeface;


    /**
     * Populates a {@link View} object with data from a {@link NativeAd}.
     */
    public static void populateNativeAd(NativeAd nativeAd, View nativeAdView, Context context) {
        // Find the ad views.
        ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

        // Set ad background color
        nativeAdView.setBackgroundColor(Color.WHITE);

        // Size the media view from the cover image's aspect ratio.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        // Example: a 1200x628 cover in an unlaid-out view on a 1080x1920 screen gives
        // 1080/1200*628 = 565.2, cast to 565. The cap is 1920/3 = 640, so the height stays 565.
        int imageWidth = adCoverImage.getWidth();
        int imageHeight = adCoverImage.getHeight();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int deviceWidth;
        // Before layout getWidth() is 0, so the screen width is used instead.
        if (nativeAdView.getWidth() > 0) {
            deviceWidth = nativeAdView.getWidth();
        } else {
            deviceWidth = metrics.widthPixels;
        }
        // A zero image width gives Infinity in double math, which casts to Integer.MAX_VALUE and
        // is then cut to a third of the screen height.
        int expectedHeight = (int) ((double) deviceWidth / (double) imageWidth * (double) imageHeight);
        expectedHeight = Math.min(expectedHeight, metrics.heightPixels / 3);
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth, expectedHeight));
        nativeAdMedia.setNativeAd(nativeAd);

        // Register the ad view to listen for clicks.
        nativeAd.registerViewForInteraction(nativeAdView);
    }

    /**
     * One listener handles both buttons, so it has to tell OK from Cancel by its which argument.
     */
    private void showConfirmDialog(String msg, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", onClickListener)
                .create()
                .show();
    }

    /**
     * Returns true only when write, camera and read are all granted. Otherwise it requests just
     * the missing ones and returns false before the user answers.
     */
    final boolean checkAndRequestPermissions() {
        int readPermissionStatus = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The write status is also kept in the permissionResult field as a side effect.
        permissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermissionStatus = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA);

        boolean permissionSuccess = true;
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (readPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 1 is the case onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            permissionSuccess = false;
        }
        return permissionSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The preferences file is named by AppConfig.packageName and is private to the app.
        preferences = getSharedPreferences(AppConfig.packageName, Context.MODE_PRIVATE);


        startCard = (CardView) findViewById(R.id.ivstart);
        albumCard = (CardView) findViewById(R.id.ivalbum);
        rateLayout = (RelativeLayout) findViewById(R.id.rate);
        splashIcon = (ImageView) findViewById(R.id.iv);
        appNameText = (TextView) findViewById(R.id.app_name);

        fontTypeface = Typeface.createFromAsset(getAssets(), "font18.ttf");

        adViewerLayout = (LinearLayout) findViewById(R.id.adviewer);

        // In both branches the ad container ends up GONE once the load call returns; only the app
        // name's visibility differs.
        if (isNetworkAvailable()) {
            appNameText.setVisibility(View.GONE);
            adViewerLayout.setVisibility(View.VISIBLE);

            NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView1);
            adView.loadAd(new AdRequest.Builder().build());

            adViewerLayout.setVisibility(View.GONE);
        } else {
            appNameText.setVisibility(View.VISIBLE);
            appNameText.setTypeface(fontTypeface);
        }

        // The check runs only on API levels above LOLLIPOP, and the toast shows only when
        // something had to be requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !checkAndRequestPermissions()) {
            Toast.makeText(getApplicationContext(), "Set Permssion First !", Toast.LENGTH_SHORT).show();
        }
        gridView = (GridView) findViewById(R.id.gridView1);
        galleryItems = new ArrayList<HashMap<String, String>>();
        featuredItems = new ArrayList<HashMap<String, String>>();
        recentItems = new ArrayList<HashMap<String, String>>();
        // An empty string means the flag was never written.
        gmFlag = preferences.getString("gm", "");
        // On a first run the flag is stored as "0" and read back, so gmFlag is "0" below.
        if (launchCount == 0) {
            if (gmFlag.equals("")) {
                SharedPreferences.Editor preferenceEditer = preferences.edit();
                preferenceEditer.putString("gm", "0");
                preferenceEditer.commit();
                gmFlag = preferences.getString("gm", "");
            }
        }
        if (isNetworkAvailable()) {
            splashIcon.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            try {
                // Example: first online launch reads "0", uploads the app name plus " #" and
                // stores "1"; later launches read "1" and load ads. If the first launch is offline
                // the flag stays "0" and the upload happens on the next online launch.
                if (gmFlag.equals("0")) {
                    hashtagQuery = getResources().getString(R.string.app_name) + " #";
                    NameUploadTask nameUploadTask = new NameUploadTask(this);
                    nameUploadTask.execute(new String[]{hashtagQuery});
                    preferencesEditor = preferences.edit();
                    preferencesEditor.putString("gm", "1");
                    preferencesEditor.commit();

                } else {
                    AdLoader.loadAds(this);
                }
                // The app list loads on every online launch, whichever branch ran above.
                AppListLoadTask appListLoadTask = new AppListLoadTask(this);
                appListLoadTask.execute();
            } catch (Exception e) {
            }
        } else {
            splashIcon.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        // These listeners are attached whether or not a network was found.
        gridView.setOnItemClickListener(new SplashItemClickListener(this));
        albumCard.setOnClickListener(new AlbumClickListener(this));
        startCard.setOnClickListener(new StartClickListener(this));
        rateLayout.setOnClickListener(new RateAppListener(this));
    }

    /**
     * False when there is no active network or it is neither connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        boolean available = true;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            available = false;
        }
        return available;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This callback fires for every ad loaded with this activity as listener, so a ready
        // interstitial is shown first.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }


        // The native ad view is filled only when the loaded ad is the same object as nativeAd.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // Unregister last ad
        nativeAd.unregisterView();

        // The AdChoices view is created once and placed at index 0, so it stays first in adLayout
        // on later loads.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, nativeAd, true);
            adLayout.addView(adChoicesView, 0);
        }

        // Populate the Ad view with the Ad data.
        populateNativeAd(nativeAd, adLayout, this);

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setOnTouchListener(new AdTouchListener(this));

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        // Back never finishes this screen directly; it opens Exit_Activity with
        // FLAG_ACTIVITY_CLEAR_TOP.
        Intent backPressIntent = new Intent(getApplicationContext(), Exit_Activity.class);
        backPressIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backPressIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The defaults are 0, which equals PERMISSION_GRANTED, so a storage permission
                // left out of the request, because it was already granted, counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);

                // An empty grantResults, as when the request is interrupted, skips all handling.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Both read and write must be denied to reach the message. Example: read
                    // denied (-1) and write granted (0) gives false, so nothing is shown. The
                    // camera result is stored but never checked.
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When the system would show a rationale, the confirm dialog with
                        // ExitDialogListener appears. Otherwise only a toast points to settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showConfirmDialog(permissionMessage, new ExitDialogListener(this));
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions !", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * This is an instance field initialised at construction, so it is set before any permission
     * callback uses it.
     */
    String permissionMessage = "Storage Permission required for this app";
}
