package hg.zp.mengnews.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads camera pictures at a size fit for the screen.
 */
public class PictureUtil {
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /** The picture at filePath, subsampled by powers of two to about 480x800; null if unreadable. */
    public static Bitmap getSmallBitmap(String filePath) {
        return getSmallBitmap(filePath, REQ_WIDTH, REQ_HEIGHT);
    }

    /** The picture at filePath, subsampled by powers of two while both sides stay at least the given size. */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
