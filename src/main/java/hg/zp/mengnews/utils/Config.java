package hg.zp.mengnews.utils;

import android.os.Environment;

/**
 * Storage locations.
 */
public class Config {
    /** Folder of the channel database (DbHelper adds the file name R.string.dbname). */
    public static final String CHANNEL_DB_PATH = Environment.getExternalStorageDirectory().toString();
}
