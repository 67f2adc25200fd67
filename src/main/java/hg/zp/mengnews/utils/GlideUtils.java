/*
 * Loads an image into an ImageView with Glide, cropped to a circle, using a local resource when no
 * URL is given.
 */
package hg.zp.mengnews.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;

public class GlideUtils {

    //传递一个 RequestOptions.bitmapTransform(new CircleCrop())设定加载圆形图片的变幻
    //url为空时加载本地资源imageresID

    public static void displayImageCircle(ImageView imageView, String url, Context context, int imageresID) {
        // articleico shows while loading, on error and for a null model. The memory cache is
        // skipped, while disk caching keeps both source and transformed images.
        RequestOptions optionsend = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.articleico)
                .placeholder(R.drawable.articleico)
                .fallback(R.drawable.articleico)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(imageresID).apply(optionsend).into(imageView);
        } else {
            // Remote images load straight into imageView. The circle crop
            // from optionsend still applies.
            Glide.with(context).load(url).apply(optionsend).into(imageView);
        }
    }
}
