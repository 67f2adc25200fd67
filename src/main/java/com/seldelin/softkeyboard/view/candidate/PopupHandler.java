/*
 * Shows the bar's centerPopup centered over it (17 is Gravity.CENTER) on message 0 and ignores
 * other messages; centerPopup must be set before such a message arrives.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.os.Handler;
import android.os.Message;

final class PopupHandler extends Handler {
    private CandidatesBar owner;

    PopupHandler(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.owner.centerPopup.showAtLocation(this.owner, 17, 0, 0);
        }
    }
}
