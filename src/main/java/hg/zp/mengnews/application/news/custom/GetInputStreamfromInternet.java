package hg.zp.mengnews.application.news.custom;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import hg.zp.mengnews.utils.SPUtils;

/** A plain GET, run off the main thread by its callers: the body, or null on a failure. */
public class GetInputStreamfromInternet {

    public InputStream getStream(Context ctx, String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            String token = SPUtils.getString(ctx, "token", "");
            if (token != null && !token.isEmpty()) conn.setRequestProperty("Authorization", token);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            return conn.getInputStream();
        } catch (Exception e) {
            return null;
        }
    }
}
