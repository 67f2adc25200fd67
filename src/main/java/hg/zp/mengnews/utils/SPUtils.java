package hg.zp.mengnews.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings store: one SharedPreferences file, every call takes the Context first.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setBoolen(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /** Removes one key. */
    public static void clearPre(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** Removes every key of the store (logout). */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
