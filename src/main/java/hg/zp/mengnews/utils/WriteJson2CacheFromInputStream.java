package hg.zp.mengnews.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a downloaded reply as a cache file, for ReadStrFromFile to read back.
 */
public class WriteJson2CacheFromInputStream {

    /** Copies the stream into dir/name, replacing the file, then closes the stream. */
    public void writeJson2CacheFromInputStream(File dir, String name, InputStream in) {
        if (dir == null || in == null) {
            return;
        }
        dir.mkdirs();
        File tmp = new File(dir, name + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            if (!tmp.renameTo(new File(dir, name))) {
                tmp.delete();
            }
        } catch (Exception e) {
            tmp.delete();
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
