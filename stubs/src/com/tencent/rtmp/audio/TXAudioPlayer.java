// Stand-in for Tencent's native live SDK (com.tencent.rtmp.audio.TXAudioPlayer): plays PCM back
// locally. It plays nothing; it keeps its params, source and the packets it was given.
package com.tencent.rtmp.audio;

public class TXAudioPlayer {
    public int sampleRate;
    public int channels;
    public String source;
    public int packets;

    public void setAudioParam(int sampleRate, int channels, int bits) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void start(String source) {
        this.source = source;
    }

    public void play(byte[] pcm, long timeStamp) {
        packets++;
    }

    public void stop() {
        source = null;
    }
}
