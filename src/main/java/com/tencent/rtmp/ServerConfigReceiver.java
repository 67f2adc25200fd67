package com.tencent.rtmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The server config (with its hardware-encoding whitelist) has arrived: a running publish checks
 * its hardware encoding against it again.
 */
final class ServerConfigReceiver extends BroadcastReceiver {

    final LivePublisher publisher;

    ServerConfigReceiver(LivePublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (publisher.publishing) {
            publisher.checkHardwareSupport();
        }
    }
}
