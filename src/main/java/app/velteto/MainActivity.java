/*
 * Home screen with a row of frame thumbnails. Each thumbnail opens EditActivity with a "data"
 * extra from 1 to 18, which EditActivity turns into its frame index. A banner ad is added only
 * when a network is available. Back sends the "ACTION_CLOSE" broadcast before finishing.
 */
package app.velteto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends Activity 
{	
	private ImageView backButton;
	
	/**
	 * Returns false when there is no active network; otherwise returns whether it is connected or
	 * connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onBackPressed() {
		// Sends the "ACTION_CLOSE" broadcast before finishing.
		sendBroadcast(new Intent("ACTION_CLOSE"));
		finish();
	}
		
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		RelativeLayout adContainer_banner = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
		// The banner is built and loaded only when a network is available; otherwise its container
		// is hidden so it takes no space.
		if (isNetworkAvailable()) {
			adContainer_banner.setVisibility(View.VISIBLE);
			// Built in code with AppConfig.audienceAdPlacementId and a 320x50 size, then added to
			// the container before loading.
			AdView adbanner = new AdView(this,AppConfig.audienceAdPlacementId, AdSize.BANNER_320_50);
			adContainer_banner.addView(adbanner);
			adbanner.loadAd();
		} else {
			adContainer_banner.setVisibility(View.GONE);
		}
		
		backButton = (ImageView)findViewById(R.id.imgback_share);
		// The back image is handled by BackClickListener, which is given this activity.
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	@SuppressLint("NewApi")
	public void onclick_img(View view){
		Intent i=new Intent(MainActivity.this, EditActivity.class);
		switch (view.getId()) {
		case R.id.iv1:
			i.putExtra("data", 1);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;
		case R.id.iv2:
			i.putExtra("data", 2);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;
		case R.id.iv3:
			i.putExtra("data", 3);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv4:
			i.putExtra("data", 4);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv5:
			i.putExtra("data", 5);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv6:
			i.putExtra("data", 6);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv7:
			i.putExtra("data", 7);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv8:
			i.putExtra("data", 8);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv9:
			i.putExtra("data", 9);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv10:
			i.putExtra("data", 10);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv11:
			i.putExtra("data", 11);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv12:
			i.putExtra("data", 12);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv13:
			i.putExtra("data", 13);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv14:
			i.putExtra("data", 14);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv15:
			i.putExtra("data", 15);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv16:
			i.putExtra("data", 16);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv17:
			i.putExtra("data", 17);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		case R.id.iv18:
			i.putExtra("data", 18);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			
			break;
		}
	}
	
}
