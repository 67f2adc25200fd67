package hg.zp.mengnews.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap compression and loading.
 */
public class BitMapUtils {
    /** Upper bound of a compressed upload, in KB. */
    private static final int MAX_KB = 300;

    /** JPEG bytes of the bitmap, quality lowered in steps of 10 until it fits MAX_KB (not below 10). */
    public static ByteArrayOutputStream compressBmpToFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos;
    }

    /** The image file at path, or null when it is missing or not an image. */
    public static Bitmap getDiskBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
