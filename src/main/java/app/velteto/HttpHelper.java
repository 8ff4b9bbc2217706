package app.velteto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Blocking HTTP helper; call it off the main thread. lastResponse is static and shared by all
 * instances.
 */
public class HttpHelper {

    static String lastResponse = null;

    /**
     * Start a request using no parameters.
     *
     * @param method 2 for POST, 1 for GET
     */
    public String request(String url, int method) {
        // Sends no parameters: an empty POST body or a bare GET URL.
        return requestWithParams(url, method, null);
    }

    /**
     * Start a request to the provided URL with the provided parameters as the form
     * body or query parameters.
     *
     * @param method 2 for POST, 1 for GET
     */
    public String requestWithParams(String url, int method, List<NameValuePair> params) {
        // A method other than 1 or 2 leaves httpResponse null, so reading its entity throws a
        // NullPointerException, which none of these catch blocks handle.
        //http client
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // A failed request answers null, not an earlier call's response.
        lastResponse = null;
        try {
            HttpResponse httpResponse = null;

            // Checking http request method type
            if (method == 2) {
                HttpPost httpPost = new HttpPost(url);

                // adding post params
                if (params != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                }
                httpResponse = httpClient.execute(httpPost);
            } else if (method == 1) {
                // appending params to url
                if (params != null) {
                    String paramString = URLEncodedUtils
                            .format(params, "utf-8");
                    String newUrl = url;
                    // Example: url "a/b" with params name=x becomes "a/b?name=x"; the URL is
                    // assumed to have no query string already.
                    newUrl = newUrl+"?"+paramString;
                    url = newUrl;
                }
                HttpGet httpGet = new HttpGet(url);
                httpResponse = httpClient.execute(httpGet);
            }
            lastResponse = EntityUtils.toString(httpResponse.getEntity());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return lastResponse;
    }
}
