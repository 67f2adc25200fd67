package hg.zp.mengnews.application.smallvideo.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * The app's video cache: a folder of whole video files. Players ask it for a URL to play (the cached
 * file once it is complete, the network URL until then); PreloadManager fills it. A video is keyed by
 * its file path, so the same file named on another of the app's file hosts is the same entry.
 */
public class ProxyVideoCacheManager {

    /** Videos larger than this are streamed, not cached. */
    static final int MAX_CACHED_BYTES = 8 * 1024 * 1024;

    private static ProxyVideoCacheManager sInstance;
    private final File mDir;

    private ProxyVideoCacheManager(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mDir = new File(base, "video-cache");
        mDir.mkdirs();
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (sInstance == null) {
            sInstance = new ProxyVideoCacheManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The cached copy of url when it is complete, else url itself.
     */
    public String getProxyUrl(String url) {
        File f = cacheFile(url);
        return f.exists() ? Uri.fromFile(f).toString() : url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * Downloads url into the cache unless it is there already. Stops early (keeping nothing) when
     * the thread is interrupted or the file is larger than MAX_CACHED_BYTES.
     */
    boolean download(String url) {
        File done = cacheFile(url);
        if (done.exists()) return true;
        File part = new File(mDir, done.getName() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200 || conn.getContentLength() > MAX_CACHED_BYTES) return false;
            long total = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    total += n;
                    if (Thread.currentThread().isInterrupted() || total > MAX_CACHED_BYTES) return false;
                    out.write(buf, 0, n);
                }
            }
            return part.renameTo(done);
        } catch (Exception e) {
            return false;
        } finally {
            part.delete();
            if (conn != null) conn.disconnect();
        }
    }

    File cacheFile(String url) {
        String key = url;
        try {
            key = new java.net.URI(url).getRawPath();
        } catch (Exception ignored) {
        }
        return new File(mDir, md5(key) + ".mp4");
    }

    /**
     * Deletes every cached video (the settings screen's "clear cache").
     */
    public static void clearAllCache(Context context) {
        File[] files = getProxy(context).mDir.listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }
}
