/*
 * Fetches missing word-library data files into the app's SysData directory. checkForUpdates reads
 * each file's header version, then asks baseUrl/WordLib/GetWordLibs for the listing.
 * UpdateCallback and UpdateTask queue a download for each file whose version is negative.
 * DownloadCallback writes that file under files/temp, and DownloadListener2 copies it into SysData
 * and posts a ReloadTask to the main thread. The index order 0 to 2 of fileNames matches the
 * version arguments and the item order in UpdateTask.
 */
package com.seldelin.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.seldelin.api.model.WordLibItem;
import com.seldelin.softkeyboard.SoftKeyboard;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class UpdateManager extends ServerConfig {
    /**
     * Handles the end of one item's download: it copies the temp file over the SysData file of the
     * same name and, when the copy succeeds, triggers a keyboard reload.
     */
    public static class DownloadListener2 {
        final UpdateManager manager;
        private final WordLibItem item;

        DownloadListener2(UpdateManager manager, WordLibItem item) {
            this.manager = manager;
            this.item = item;
        }

        public void onError(IOException e) {
            Log.e("#h", e.getMessage());
        }

        public void onDownloaded(String filePath) {
            Log.d("#h", filePath);

            File original = new File(filePath);
            File to = new File(manager.getSysDataPath() + item.fileName);
            if (original.exists()) {
                // The old destination is deleted first, so a failed copy leaves no file there
                // rather than the previous one.
                to.delete();
                FileInputStream in = null;
                FileOutputStream out = null;
                boolean copied = false;
                try {
                    in = new FileInputStream(original);
                    out = new FileOutputStream(to);
                    byte[] buf = new byte[1024];
                    int i = 0;
                    while ((i = in.read(buf)) != -1) {
                        out.write(buf, 0, i);
                    }
                    copied = true;
                } catch (FileNotFoundException e) {
                    Log.e("#h", "copy failed", e);
                } catch (IOException e1) {
                    Log.e("#h", "copy failed", e1);
                } finally {
                    try {
                        if (out != null) out.close();
                        if (in != null) in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // This runs after both streams are closed, so the copied file is complete
                    // before the reload is posted.
                    if (copied) manager.reloadKeyboard();
                }
                // On success the temp file is deleted; on failure the partly written destination
                // is deleted instead.
                if (copied) original.delete();
                else to.delete();
            }
        }

    }

    OkHttpClient httpClient = new OkHttpClient();


    /**
     * Data file names indexed 0 to 2; readFileVersion and UpdateTask rely on this order.
     */
    final String [] fileNames = { "menkime10.wrdl", "menkime10.twp", "menkime10.mwp"};

    public UpdateManager(SoftKeyboard keyboard, Context context)
    {
        this.context = context;
        this.keyboard = keyboard;
    }

    SoftKeyboard keyboard;
    Context context;

    /**
     * Reads the little-endian version number from the header of a data file.
     *
     * @return the version, or -1 if the file cannot be read
     */
    private int readFileVersion(int fi) {
        String path = getSysDataPath();
        String fileName = path + (fileNames[fi]);

        FileInputStream fis = null;
        try {
            File file = new File(fileName);
            fis = new FileInputStream(file);
            byte[] array = new byte[4];
            // The version follows a 4-byte prefix, with 2 more bytes for file index 2. It
            // therefore sits at bytes 4 to 7 for files 0 and 1, and at bytes 6 to 9 for file 2.
            fis.skip(4);
            if (fi == 2)
                fis.skip(2);
            fis.read(array, 0, 4);
            int r = 0;
            for (int i = 0; i < 4; i++) {
                // Assembles the bytes little-endian: for example, the bytes 01 02 00 00 give
                // 0x0201, which is 513. A file that cannot be opened or read yields -1 through the
                // exception handlers.
                r += ((array[i] & 0xff) << i * 8);
            }
            return r;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    static void downloadWordLib(UpdateManager manager, WordLibItem item) {
        // Downloads land in a temp directory first; DownloadCallback joins this path with the
        // item's file name through File.
        String filePath = manager.context.getFilesDir() + "/temp/";
        DownloadListener2 listener = new DownloadListener2(manager, item);
        String url = item.downloadUrl;
        Request request = new Request.Builder().url(url).build();
        manager.httpClient.newCall(request).enqueue(new DownloadCallback(manager, listener, filePath, item, request));
    }

    /**
     * 获取数据文件存储路径
     *
     * @return 返回数据文件存储路径
     */
    private String getSysDataPath() {
        String appBase = context.getFilesDir().getAbsolutePath();
        return appBase + "/SysData/";
    }

    /**
     * Versions are read synchronously on the caller's thread before the request is queued;
     * UpdateCallback handles the response later.
     */
    public final void checkForUpdates() {
        int localVersion0 = readFileVersion(0);
        int localVersion1 = readFileVersion(1);
        int localVersion2 = readFileVersion(2);

        UpdateCallback callback = new UpdateCallback(UpdateManager.this, localVersion0, localVersion1, localVersion2);
        String urlString = baseUrl + "/WordLib/GetWordLibs";
        Request request = new Request.Builder()
                .url(urlString)
                .build();

        httpClient.newCall(request).enqueue(callback);
    }

    protected final void reloadKeyboard() {
        // Posting to the main looper runs ReloadTask on the UI thread, whatever thread the
        // download finished on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new ReloadTask(this);
        mainHandler.post(myRunnable);
    }
}
