package app.common.core.lib.network;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends requests to the app's server without holding up the screen. */
public final class ServerRequest
{
    /** Makes an HTTP GET of the url on a background thread; a failure is logged. */
    public static void send(final String url)
    {
        // Each call gets a new thread, so the caller never waits, and nothing is retried.
        new Thread(() -> {
            try
            {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Reading the response code is what sends the GET; the body is never read.
                Log.i("ServerRequest", url + " answered " + connection.getResponseCode());
                connection.disconnect();
            }
            catch (Exception e)
            {
                Log.w("ServerRequest", "Request failed: " + url, e);
            }
        }).start();
    }
}
