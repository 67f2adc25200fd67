// Stand-in for Tencent's native live SDK (com.tencent.rtmp.audio.TXAudioSoftEncoder): the native
// AAC encoder of recordings. Without it nothing is encoded: encode gives null.
package com.tencent.rtmp.audio;

public class TXAudioSoftEncoder {
    public int sampleRate;
    public int channels;

    public void init(int sampleRate, int channels, int bits) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** One AAC frame for this PCM, or null when none is ready. */
    public byte[] encode(byte[] pcm, long timestampMs) {
        return null;
    }

    public void unInit() {
    }
}
