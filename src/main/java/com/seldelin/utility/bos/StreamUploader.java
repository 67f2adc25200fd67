package com.seldelin.utility.bos;

import android.content.Context;
import android.util.Log;

import com.seldelin.utility.ServerConfig;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * Uploads the engine's usage record (UsrData/stream.dat: the words picked and what was typed for
 * them) to the word-library server, and empties it once the server took it.
 */
public class StreamUploader extends ServerConfig {
    private static final MediaType BINARY = MediaType.parse("application/octet-stream");
    final Context context;
    final String path;
    final boolean keepAfterUpload;

    public StreamUploader(Context context) {
        this(context, "stream.dat", "/WordLib/UploadStream", false);
    }

    StreamUploader(Context context, String file, String path, boolean keepAfterUpload) {
        this.context = context;
        this.path = path;
        this.keepAfterUpload = keepAfterUpload;
        this.file = new File(context.getFilesDir(), "UsrData/" + file);
    }

    private final File file;

    /** Does nothing when there is nothing recorded. */
    public void upload() {
        if (!file.exists() || file.length() == 0) {
            return;
        }
        Request request = new Request.Builder().url(baseUrl + path)
                .post(RequestBody.create(BINARY, file)).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("#upload", path + ": " + e.getMessage());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
                if (response.isSuccessful() && !keepAfterUpload) {
                    file.delete();
                }
            }
        });
    }
}
