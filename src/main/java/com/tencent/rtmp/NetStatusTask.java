package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Hands the engine's network status to the app listener on the main thread.
 */
final class NetStatusTask implements Runnable {

    final LivePublisher publisher;
    final Bundle status;

    NetStatusTask(LivePublisher publisher, Bundle status) {
        this.publisher = publisher;
        this.status = status;
    }

    @Override
    public void run() {
        if (publisher.listener != null) {
            publisher.listener.onNetStatus(status);
        }
    }
}
