/*
 * Streams the HTTP response body for one word-library item into a file under targetDir and reports
 * the result to the listener. OkHttp calls onFailure or onResponse for the call. A network error,
 * a non-success status code and a write error all end in listener.onError. A complete write ends
 * in listener.onDownloaded with the file's absolute path.
 */
package com.seldelin.utility;

import com.seldelin.api.model.WordLibItem;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadCallback implements Callback {
    DownloadCallback(UpdateManager manager, UpdateManager.DownloadListener2 listener, String targetDir, WordLibItem item, Request request) {
        this.manager = manager;
        this.listener = listener;
        this.targetDir = targetDir;
        this.item = item;
        this.request = request;
    }

    private final UpdateManager.DownloadListener2 listener;
    private final String targetDir;
    private UpdateManager manager;
    private final WordLibItem item;
    private final Request request;

    @Override
    public final void onFailure(Request request, IOException e) {
        listener.onError(e);
    }

    @Override
    public final void onResponse(Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // The body stream is taken before the status check so that the finally block can close
            // it even when a non-success code is turned into an IOException here.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            // mkdir creates only the last directory in the path, not any missing parents.
            File dir = new File(targetDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(targetDir, item.fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // The listener runs before the finally block closes fos. flush has already written the
            // bytes, and the listener opens the file again by its path.
            listener.onDownloaded(file.getAbsolutePath());
        } catch (IOException e) {
            listener.onError(e);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }
}
