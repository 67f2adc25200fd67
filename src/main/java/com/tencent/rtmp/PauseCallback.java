package com.tencent.rtmp;

/**
 * Runs when the pause window (mPauseTime) ends without a resume: the publish is stopped, on the
 * main thread.
 */
final class PauseCallback implements Runnable {

    final LivePublisher publisher;

    PauseCallback(LivePublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        if (publisher.mainHandler != null && !publisher.mainHandler.getLooper().isCurrentThread()) {
            publisher.mainHandler.post(this);
            return;
        }
        if (publisher.publishing) {
            publisher.stopPublish();
        }
    }
}
