/*
 * Forwards audio supplied from outside the microphone to the frame sink as track 1.
 * feedPcmWithTimestamp builds the AAC track format from the sample rate and channel count of the
 * first call and sends it once per start, and later calls wrap the bytes as samples timed in
 * microseconds. feedPcm hands its work to AudioFrameTask through post. PlayAudioListener feeds
 * encoder callbacks through the same onFormat and onFrame path.
 */
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

public final class PlayAudioCapture extends Capture {
    com.tencent.rtmp.audio.a_2 audioCapture = null;
    int sampleRate;
    private int channels;
    private boolean formatSent;
    TXRtmpApi.c callback;

    public PlayAudioCapture(Context context, Capture.FrameSink sink) {
        super(context, sink);
        this.sampleRate = 48000;
        this.channels = 1;
        this.formatSent = false;
        this.callback = new PlayAudioListener(this);
    }

    @Override
    public final void start() {
        super.start();
        // Reset so that every new start announces the track format again on the first buffer fed
        // in.
        this.formatSent = false;
        TXLog.w("TXPlayAudioCapture", "record:capture audio start sucess");
    }

    @Override
    public final void stop() {
        try {
            // The base capture is stopped before audioCapture is shut down and joined, and any
            // exception is logged, which can leave the reference set.
            super.stop();
            if (this.audioCapture != null) {
                this.audioCapture.a();
                this.audioCapture.join();
                this.audioCapture = null;
                TXLog.w("TXPlayAudioCapture", "record:capture audio stop sucess");
            }
        } catch (Exception e) {
            TXLog.e("TXPlayAudioCapture", "record:capture audio stop error");
        }

    }

    public final void feedPcmWithTimestamp(byte[] data, int sampleRate, int channelCount, long timestampMs) {
        // The first call only announces the AAC track format
        if (!this.formatSent) {
            // The data passed with this first call is not forwarded. The bytes are built as in
            // MicCapture but with the given channel count in bits 3-6, so index 3 with 2 channels
            // gives 17 and 144.
            int sampleRateIndex = getSampleRateIndex(sampleRate);
            ByteBuffer csd = ByteBuffer.allocate(2);
            csd.put(0, (byte)(sampleRateIndex >> 1 | 16));
            csd.put(1, (byte)((sampleRateIndex & 1) << 7 | channelCount << 3));
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channelCount);
            format.setInteger("channel-count", channelCount);
            format.setInteger("sample-rate", sampleRate);
            format.setByteBuffer("csd-0", csd);
            this.onFormat(1, format);
            this.formatSent = true;
        } else {
            if (data != null) {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.offset = 0;
                info.size = data.length;
                // Milliseconds become microseconds, so 1500 ms becomes 1500000 us.
                info.presentationTimeUs = timestampMs * 1000L;
                // ByteBuffer.wrap shares the caller's array, and the muxer writes the sample later
                // on its own thread, so the array must not be reused until then. The rate passed
                // on is the sample rate, not an fps.
                this.onFrame(1, ByteBuffer.wrap(data), info, sampleRate);
            }

        }
    }

    @Override
    protected final void onFrame(int track, ByteBuffer buffer, MediaCodec.BufferInfo info, int rate) {
        // Forwards only while started and while the sink reference still yields a sink, and sink
        // exceptions are printed instead of reaching the caller.
        if (this.started && this.sinkRef != null) {
            try {
                Capture.FrameSink sink = this.sinkRef.get();
                if (sink != null) {
                    sink.onFrame(track, buffer, info, rate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void feedPcm(byte[] data, int sampleRate, int channelCount) {
        this.post(new AudioFrameTask(this, sampleRate, channelCount, data));
    }
}
