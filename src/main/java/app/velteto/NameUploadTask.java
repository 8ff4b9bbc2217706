/*
 * Posts one name as a form field called name to a fixed server address from a background thread,
 * then reads the reply body and parses it as JSON. The status code, the stream and the parsed
 * object are stored in fields. Nothing is passed to onPostExecute, which only forwards to
 * showResult.
 */
package app.velteto;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NameUploadTask extends AsyncTask<String, Void, Void> {

    public static String url = "http://backend.example/gcm/insert.php";

    JSONObject json;
    Context context;
    InputStream stream;
    int statusCode;

    public NameUploadTask(Context context) {
        this.context = context;
    }


    protected Void postName(String... usrName) {
        // Only the first argument is sent, and execute must be given at least one string or this
        // index throws before either try block.
        String name = usrName[0];
        Log.i("Name", name);
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        HttpResponse response;
        try {
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            list.add(new BasicNameValuePair("name", name));
            post.setEntity(new UrlEncodedFormEntity(list));
            response = client.execute(post);
            StatusLine statusLine = response.getStatusLine();
            statusCode = statusLine.getStatusCode();
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            return null;
        }

        try {
            HttpEntity entity = response.getEntity();
            stream = entity.getContent();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(stream, "iso-8859-1"), 8);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                System.out.println(stringBuilder);
            }
            stream.close();
            String result = stringBuilder.toString();
            json = new JSONObject(result);
        } catch (Exception e) {
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    protected void showResult(Void unused) {
        super.onPostExecute(unused);

    }

    @Override
    protected Void doInBackground(String... params) {
        return postName(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

}
