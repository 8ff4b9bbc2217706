/*
 * Holds process-wide mutable settings as static fields: bitmaps, a share URI and path passed
 * between screens, app identity strings and ad identifiers.
 */
package app.velteto;

import android.graphics.Bitmap;
import android.net.Uri;

public class AppConfig {
	public static Bitmap savedBitmap = null;
	public static Bitmap shareBitmap = null;
	public static Uri shareUri = null;
	public static String sharePath = null;
	public static String packageName = "jsn.velteto";
	public static String appTitle = "Creative Photo Frame";
	/**
	 * Concatenated once when the class is initialized, so assigning a new packageName afterwards
	 * leaves storeUrl unchanged.
	 */
	public static String storeUrl = "https://play.google.com/store/apps/details?id="+packageName;
	public static String creationPath;
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String nativeAdPlacementId = "YOUR_NATIVE_AD_PLACEMENT_ID";
	public static String audienceAdPlacementId = "YOUR_AUDIENCE_AD_PLACEMENT_ID";
}
