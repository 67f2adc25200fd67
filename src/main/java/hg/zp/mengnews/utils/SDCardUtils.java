package hg.zp.mengnews.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * External storage helpers.
 */
public class SDCardUtils {

    /** Root of the external storage, ending with a separator. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * Keeps the last reply of a request: writes text (UTF-8, replacing the file) to
     * getExternalFilesDir(null)/name, where the screens read it back as their offline cache.
     */
    public static void putLog(Context context, String name, String text) {
        if (context == null || name == null || name.isEmpty() || text == null) {
            return;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return;
        }
        dir.mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8")) {
            w.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
