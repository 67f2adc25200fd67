package com.tencent.rtmp;

/**
 * Sets the app listener on the main thread.
 */
final class SetListenerTask implements Runnable {

    final LivePublisher publisher;
    final ITXLivePushListener listener;

    SetListenerTask(LivePublisher publisher, ITXLivePushListener listener) {
        this.publisher = publisher;
        this.listener = listener;
    }

    @Override
    public void run() {
        publisher.listener = listener;
    }
}
