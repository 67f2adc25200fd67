// Stand-in for Tencent's native live SDK (com.tencent.rtmp.audio.TXAudioRecorder): the microphone
// recorder. It records nothing; it keeps its params, mute, listener and whether it runs.
package com.tencent.rtmp.audio;

public class TXAudioRecorder {
    public int sampleRate;
    public int channels;
    public int bits;
    public boolean mute;
    public boolean recording;
    public a_2 listener;

    /** Receives the recorded PCM. */
    public interface a_2 {
        void a(byte[] pcm, long timestampMs);
    }

    /** Whether the microphone can be opened at this rate; the engine's check is native. */
    public static boolean checkPermission(int sampleRate) {
        return true;
    }

    public void setAudioParam(int sampleRate, int channels, int bits) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bits = bits;
    }

    public void setRecordListener(a_2 listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void start() {
        recording = true;
    }

    public void stop() {
        recording = false;
    }
}
