/*
 * Lists saved creations. It reads every plain file in the same external app folder that
 * EditActivity saves into, shows them in a grid through CreationAdapter and shows a placeholder
 * image when none are found. A native express ad loads only when a network is available. The class
 * also takes interstitial callbacks, and onAdLoaded shows the ad once it is loaded.
 */
package app.velteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends Activity implements InterstitialAdListener 
{

	CreationAdapter gridAdapter;
	GridView creationGrid;
	ArrayList<String> creationPaths;
	
	ImageView backButton,emptyImage;
	/**
	 * Static; set in onCreate and shown only when a network is available.
	 */
	private static LinearLayout adLayout;
	private FloatingActionButton addButton;
	
	Bitmap thumbnail;
	InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		
		
		adLayout=(LinearLayout) findViewById(R.id.adviewer);
		
		if (isNetworkAvailable()) {
			adLayout.setVisibility(View.VISIBLE);
			NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView1);
			AdRequest adRequest1 = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest1);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		
		backButton = (ImageView)findViewById(R.id.imgback_creation);
        emptyImage = (ImageView)findViewById(R.id.img_mycreation);
		
		
		creationPaths=new ArrayList<String>();
		creationGrid = (GridView) findViewById(R.id.grv_mycreation);
		// The adapter gets creationPaths, the list that the empty check reads later in onCreate.
		gridAdapter = new CreationAdapter(this,R.layout.grid_mycreation_gridadpater,creationPaths);
		gridAdapter.notifyDataSetChanged();
		creationGrid.setAdapter(gridAdapter);
		
		addButton = (FloatingActionButton) this.findViewById(R.id.fab);
		// The add button is handled by HomeButtonListener and the grid items by
		// GalleryItemClickListener.
		addButton.setOnClickListener(new HomeButtonListener(this));
		
		creationGrid.setOnItemClickListener(new GalleryItemClickListener(this));
		
		
		try {

			String filepath = Environment.getExternalStorageDirectory().toString();
			File imageFile = new File(filepath + "/" +AppConfig.appTitle);
			// Creates the folder first so listing a missing folder is avoided on a first run.
			imageFile.mkdirs();
			
			String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +AppConfig.appTitle;
			
			File f = new File(path);
			// If listFiles returns null, the loop throws, the exception is caught and the grid
			// stays empty.
			File file[] = f.listFiles();
			for (int i = 0; i < file.length; i++) {
				// Subfolders are skipped; each plain file's absolute path is added to the adapter.
				if (!file[i].isDirectory()) {
					String absolutePath = file[i].getAbsolutePath();
					gridAdapter.add(absolutePath);
				}
			}
		} catch (Exception e) {
		}
		
		// The placeholder image shows only when no creation paths were collected.
		if(!creationPaths.isEmpty())
        {
			emptyImage.setVisibility(View.GONE);
        }
        else
        {
        	emptyImage.setVisibility(View.VISIBLE);
        }
		
		backButton.setOnClickListener(new CloseClickListener(this));
	}
	
	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		 // Shows the interstitial only when one exists and reports loaded.
		 if (interstitialAd != null && interstitialAd.isAdLoaded()) {
		 	interstitialAd.show();
		 }
	}

	@Override
	public void onError(Ad ad, AdError error)
	{										
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}
	
	/**
	 * False when there is no active network; otherwise true if it is connected or connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}
}
