package hg.zp.mengnews.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Image bytes, their key, and the upload to the file server (ufile/up/&lt;sha1&gt;).
 */
public class BitmapUtil {

    /** The raw resource id decoded as it is stored (no density scaling), its stream closed. */
    public static Bitmap decodeRawResource(Resources res, int id) {
        InputStream is = res.openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /** Lower-case hex SHA-1 of the bytes: the key the file server stores them under. */
    public static String getSha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts the bytes as the multipart part "ufile_upload" (file name temp.jpg) to url, blocking.
     * Returns the HTTP status code (200 when stored), 0 when the request fails.
     */
    public static int postImg(String url, byte[] data, String sha1) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(url);
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("ufile_upload", new ByteArrayBody(data, "temp.jpg"));
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            return response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            return 0;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
