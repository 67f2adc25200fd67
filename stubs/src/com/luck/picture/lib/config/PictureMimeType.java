// Stand-in for PictureSelector v2's com.luck.picture.lib.config.PictureMimeType (not served).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME filter that the system picker is given for a type. */
    public static String filter(int type) {
        return type == TYPE_VIDEO ? "video/*" : "image/*";
    }
}
