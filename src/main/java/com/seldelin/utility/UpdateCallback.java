/*
 * Receives the server's word-library listing, parses the JSON body with Gson into a WordLibInfo,
 * and runs an UpdateTask. The task gets that listing and the three local file versions captured
 * when the request was made. It runs directly on the thread that delivers the response, not on a
 * separate thread.
 */
package com.seldelin.utility;

import com.google.gson.Gson;
import com.seldelin.api.model.WordLibInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class UpdateCallback implements Callback {
    //region Constructors
    UpdateCallback(UpdateManager manager, int localVersion0, int localVersion1, int localVersion2)
    {
        this.manager = manager;
        this.localVersion0 = localVersion0;
        this.localVersion1 = localVersion1;
        this.localVersion2 = localVersion2;
    }
    //endregion

    //region Fields
    private final int localVersion0;
    private final int localVersion1;
    private final int localVersion2;
    UpdateManager manager;
    //endregion

    @Override
    public final void onFailure(Request request, IOException e) {

    }

    @Override
    public final void onResponse(Response response) throws IOException {
        String result = response.body().string();
        Gson gson = new Gson();
        WordLibInfo info = gson.fromJson(result, WordLibInfo.class);
        // The manager travels inside this callback, and UpdateTask reaches it through
        // callback.manager.
        UpdateTask task = new UpdateTask(this, info, localVersion0, localVersion1, localVersion2);
        task.run();
    }
}
