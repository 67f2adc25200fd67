/*
 * Starts a download for each of the three word-library items whose local version is negative,
 * which readFileVersion returns when the file cannot be opened or read. The items come from the
 * parsed server listing in the fixed order wrdl, twp and mwp, which matches fileNames. No other
 * comparison with the listing is made.
 */
package com.seldelin.utility;

import com.seldelin.api.model.WordLibInfo;
import com.seldelin.api.model.WordLibItem;

final class UpdateTask implements Runnable {
    UpdateTask(UpdateCallback callback, WordLibInfo info, int localVersion0, int localVersion1, int localVersion2) {
        this.callback = callback;
        this.info = info;
        this.localVersion0 = localVersion0;
        this.localVersion1 = localVersion1;
        this.localVersion2 = localVersion2;
    }

    private UpdateCallback callback;
    private final WordLibInfo info;
    private final int localVersion0;
    private final int localVersion1;
    private final int localVersion2;

    @Override
    public final void run() {
        final WordLibItem libItem0 = info.getWrdlItem();
        final WordLibItem libItem1 = info.getTwpItem();
        final WordLibItem libItem2 = info.getMwpItem();

        // Each download is queued on its own, so several can run at the same time.
        if (localVersion0 < 0) {
            UpdateManager.downloadWordLib(callback.manager, libItem0);
        }
        if (localVersion1 < 0) {
            UpdateManager.downloadWordLib(callback.manager, libItem1);
        }
        if (localVersion2 < 0) {
            UpdateManager.downloadWordLib(callback.manager, libItem2);
        }
    }
}
