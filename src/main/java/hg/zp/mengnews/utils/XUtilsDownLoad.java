package hg.zp.mengnews.utils;

import android.os.Handler;
import android.os.Looper;

import hg.zp.mengnews.base.interfaces.MyCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file in the background and reports on the main thread: onSuccess(file) or onError,
 * then onFinished. A failed download leaves no partial file.
 */
public class XUtilsDownLoad {

    public static void DownLoadFile(final String url, final String path, final MyCallBack<File> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> {
            File file = new File(path);
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                int code;
                try {
                    code = c.getResponseCode();
                } catch (java.io.IOException ex) {
                    c.disconnect();
                    throw ex;
                }
                if (code / 100 != 2) {
                    c.disconnect();
                    throw new java.io.IOException("HTTP " + code + " for " + url);
                }
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    c.disconnect();
                }
                main.post(() -> {
                    callback.onSuccess(file);
                    callback.onFinished();
                });
            } catch (final Throwable e) {
                file.delete();
                main.post(() -> {
                    callback.onError(e, false);
                    callback.onFinished();
                });
            }
        }, "download");
        t.setDaemon(true);
        t.start();
    }
}
