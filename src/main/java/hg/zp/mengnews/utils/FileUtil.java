package hg.zp.mengnews.utils;

import android.content.Context;

/**
 * Asset helpers.
 */
public class FileUtil {

    /** The asset at path (e.g. "html/comments.html") as UTF-8 text; "" when it can't be read. */
    public static String readAssest(Context context, String path) {
        try {
            return new InputStream2String().input2string(context.getAssets().open(path));
        } catch (Exception e) {
            return "";
        }
    }
}
