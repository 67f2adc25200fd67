package com.tencent.rtmp;

/**
 * The delayed start of the microphone recorder. A publish stopped in the meantime starts nothing.
 */
final class StartAudioRecorderTask implements Runnable {

    final LivePublisher publisher;

    StartAudioRecorderTask(LivePublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        if (publisher.publishing) {
            publisher.startAudioRecorder();
        }
    }
}
