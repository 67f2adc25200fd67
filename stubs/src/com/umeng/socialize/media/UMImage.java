// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (not served): an image by URL or by
// drawable resource (a resource image has no link to share).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }

    public UMImage(Context context, int resId) {
        super(null);
    }
}
