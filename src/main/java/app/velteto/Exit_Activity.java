/*
 * Exit confirmation screen. It shows Splash.recentItems in a grid through AdAppListAdapter, or a
 * placeholder icon when the list is empty, and wires the yes, no and more controls to their
 * listeners. Back presses are ignored, so the user leaves through those controls.
 */
package app.velteto;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;

public class Exit_Activity extends Activity 
{
	RelativeLayout moreLayout;
	CardView yesCard,noCard;
	ImageView exitIcon,exitImage;
	TextView titleText;
	
	AdAppListAdapter exitAdapter;	
	GridView exitGrid;
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_layout);
		yesCard=(CardView) findViewById(R.id.btnyes);
		noCard=(CardView) findViewById(R.id.btnno);
		moreLayout=(RelativeLayout) findViewById(R.id.btnmore);

		titleText= (TextView) findViewById(R.id.imageView1);
		exitIcon = (ImageView)findViewById(R.id.iv_exit);
		exitImage = (ImageView)findViewById(R.id.iv_exit);
		
		exitGrid = (GridView)findViewById(R.id.list_exit);
		
		
		try {
			// With at least one recent item the grid shows and the icon hides; otherwise the icon
			// shows and the grid is removed. Any exception leaves both views as the layout set
			// them.
			if(Splash.recentItems.size()>=1){
				exitAdapter = new AdAppListAdapter(this, Exit_Activity.this,Splash.recentItems);
				exitGrid.setAdapter(exitAdapter);
				exitIcon.setVisibility(View.GONE);
				Collections.shuffle(Splash.recentItems);
			}else{
				exitIcon.setVisibility(View.VISIBLE);
				exitGrid.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			
		}
		exitGrid.setOnItemClickListener(new MoreAppsItemClickListener(this));
		moreLayout.setOnClickListener(new OpenAppClickListener(this));	
		
		yesCard.setOnClickListener(new ExitAllClickListener(this));
		noCard.setOnClickListener(new ExitClickListener(this));
	}
	
	/**
	 * Same check as the other screens, but any exception is caught and reported as no network.
	 */
	public boolean isNetworkAvailable()
	{
	    try {
	    	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			return (activeNetworkInfo != null && activeNetworkInfo
					.isConnectedOrConnecting());
	 
	    } catch (Exception e) {
	    	e.printStackTrace();
	        return false;
	    }
	}
	
	/**
	 * Empty and without super, so the back key does nothing here.
	 */
	@Override
	public void onBackPressed() {
	}
}
