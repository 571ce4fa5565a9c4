/*
 * Blocking GET helper that reads a whole response body into memory as text.
 */
package com.evronia.makemoney.cashreward.Make_widget;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Make_HttpHandler {

    private static final String TAG = "Make_HttpHandler";

    /**
     * Returns the body of a GET on reqUrl, or null when the request fails (the reason goes to
     * LogCat).
     */
    public String makeServiceCall(String reqUrl) {
        String response = null;
        try {
            // This is a blocking network call, so it must run off the main thread, where Android
            // throws NetworkOnMainThreadException.
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws for statuses of 400 and above, so error replies also end as
            // null rather than as their body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server names.
            response = out.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return response;
    }
}
