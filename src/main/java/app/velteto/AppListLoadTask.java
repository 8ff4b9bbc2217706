/*
 * Downloads the app list on a background thread and parses each entry into a map of string fields.
 * Then, on the main thread, it binds the gallery group to the splash grid. doInBackground and
 * onPostExecute only delegate to loadApps and showApps. State moves through Splash fields:
 * jsonArray, the static galleryItems and recentItems lists, progressDialog and gridAdapter.
 */
package app.velteto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class AppListLoadTask extends AsyncTask<Void, Void, Void> {
    final Splash splash;
    AppListLoadTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // progressDialog is created here so that showApps can dismiss it, which relies on
        // onPreExecute running before onPostExecute.
        splash.progressDialog = new ProgressDialog(splash);
    }
    protected Void loadApps(Void... arg0) {
        HttpHelper httpHelper = new HttpHelper();
        // Method 1 makes HttpHelper send a GET; a null result means the request produced no body.
        String jsonStr = httpHelper.request(splash.jsonUrl, 1);

        Log.d("Response: ", "> " + jsonStr);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                splash.jsonArray = jsonObj.getJSONArray(Splash.dataKey);

                // Every listed key must be present in each entry: getString throws on the first
                // missing one, which ends the loop with the earlier entries already added.
                for (int i = 0; i < splash.jsonArray.length(); i++) {
                    JSONObject object = splash.jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(Splash.appNameKey, object.getString(Splash.appNameKey));
                    map.put(Splash.appLinkKey, object.getString(Splash.appLinkKey));
                    map.put(Splash.accountLinkKey, object.getString(Splash.accountLinkKey));
                    map.put(Splash.appIconKey, object.getString(Splash.appIconKey));
                    map.put(Splash.itemColorKey, object.getString(Splash.itemColorKey));
                    map.put(Splash.itemInstallKey, object.getString(Splash.itemInstallKey));
                    map.put(Splash.starIconKey, object.getString(Splash.starIconKey));
                    Log.i("App Name :",""+object.getString(Splash.appNameKey));
                    // Entries 0 to 5 go to galleryItems and the rest to recentItems; with eight
                    // entries, six land in the gallery and two in recent. Each list is reshuffled
                    // after every add, and this task only appends to them.
                    if(i < 6) {
                        Splash.galleryItems.add(map);
                        Collections.shuffle(Splash.galleryItems);
                    }else if(i > 5){
                        Splash.recentItems.add(map);
                        Collections.shuffle(Splash.recentItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ServiceHandler", "Couldn't get any data from the url");
        }
        return null;
    }

    protected void showApps(Void unused) {
        super.onPostExecute(unused);
        splash.progressDialog.dismiss();
        try {
            splash.gridAdapter = new AppListAdapter(splash, splash,
                    Splash.galleryItems);
            splash.gridView.setAdapter(splash.gridAdapter);
        } catch (Exception e) {

        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showApps(result);
    }
}
