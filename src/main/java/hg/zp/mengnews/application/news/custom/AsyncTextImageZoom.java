package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/** Loads one image off the main thread and hands the bitmap (null on a failure) back on it. */
public class AsyncTextImageZoom {

    public interface OnLoadImageListener {
        void onLoadImage(Bitmap bitmap, String url);
    }

    public void loadImage(final Context ctx, final String url, final OnLoadImageListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                InputStream is = new GetInputStreamfromInternet().getStream(ctx, url);
                if (is != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (Exception e) {
                        bitmap = null;
                    }
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadImage(result, url);
                    }
                });
            }
        }).start();
    }
}
