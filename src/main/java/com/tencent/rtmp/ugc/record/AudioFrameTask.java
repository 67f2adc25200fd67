package com.tencent.rtmp.ugc.record;

/**
 * One fed block of audio, stamped with the time it is handled at.
 */
final class AudioFrameTask implements Runnable {
    final PlayAudioCapture capture;
    final int sampleRate;
    final int channelCount;
    final byte[] data;

    AudioFrameTask(PlayAudioCapture capture, int sampleRate, int channelCount, byte[] data) {
        this.capture = capture;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.data = data;
    }

    @Override
    public final void run() {
        this.capture.feedPcmWithTimestamp(this.data, this.sampleRate, this.channelCount, System.nanoTime() / 1000000L);
    }
}
