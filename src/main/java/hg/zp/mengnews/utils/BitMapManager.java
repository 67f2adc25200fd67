package hg.zp.mengnews.utils;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the bitmaps handed to uploads, without keeping them alive.
 */
public class BitMapManager {
    private static final List<WeakReference<Bitmap>> bitmaps = new ArrayList<>();

    public static synchronized void putBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        for (Iterator<WeakReference<Bitmap>> it = bitmaps.iterator(); it.hasNext(); ) {
            Bitmap b = it.next().get();
            if (b == null || b.isRecycled()) {
                it.remove();
            } else if (b == bitmap) {
                return;
            }
        }
        bitmaps.add(new WeakReference<>(bitmap));
    }
}
