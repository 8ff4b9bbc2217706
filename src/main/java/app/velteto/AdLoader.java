/*
 * Shows a dialog holding a banner ad unless a saved flag is set, and stores that flag through
 * setDontShowAgain. Both methods use the same preferences file and key.
 */
package app.velteto;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The ad dialog of the later online starts; "Don't show again" keeps it away for good.
 */
public class AdLoader {
    static String dontShowAgainKey = "dont_show_again";

    public static void loadAds(Context context) {
        // A missing key reads as false, so the dialog shows until the flag is first stored as
        // true.
        if (context.getSharedPreferences(AppConfig.packageName, Context.MODE_PRIVATE)
                .getBoolean(dontShowAgainKey, false)) {
            return;
        }
        // The dialog is passed to both button listeners so that either one can act on this
        // instance.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.ad_dialog);
        AdView adView = new AdView(context, AppConfig.audienceAdPlacementId, AdSize.BANNER_320_50);
        ((LinearLayout) dialog.findViewById(R.id.ad_container)).addView(adView);
        adView.loadAd();
        dialog.findViewById(R.id.dont_show).setOnClickListener(new DontShowAgainListener(context, dialog));
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    public static void setDontShowAgain(Context context, boolean dontShowAgain) {
        // commit writes to storage before it returns, which blocks the calling thread.
        context.getSharedPreferences(AppConfig.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(dontShowAgainKey, dontShowAgain).commit();
    }
}
