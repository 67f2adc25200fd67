package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * A source of one recording: it announces its track formats and passes its encoded frames to a
 * sink (the Recorder), held weakly.
 */
public abstract class Capture {
    protected final Context context;
    protected final WeakReference<FrameSink> sinkRef;
    protected volatile boolean started;
    /**
     * While set, the source drops what its engine hands it.
     */
    protected volatile boolean paused;

    public interface FrameSink {
        void post(Runnable runnable);

        void onFormat(int track, MediaFormat format);

        void onFrame(int track, ByteBuffer buffer, MediaCodec.BufferInfo info, int rate);
    }

    protected Capture(Context context, FrameSink sink) {
        this.context = context;
        this.sinkRef = new WeakReference<>(sink);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    protected void onFormat(int track, MediaFormat format) {
        FrameSink sink = sinkRef.get();
        if (sink != null) {
            sink.onFormat(track, format);
        }
    }

    protected void onFrame(int track, ByteBuffer buffer, MediaCodec.BufferInfo info, int rate) {
        FrameSink sink = sinkRef.get();
        if (sink != null) {
            sink.onFrame(track, buffer, info, rate);
        }
    }

    /**
     * Runs the task on the sink's thread; without a sink it is dropped.
     */
    protected final void post(Runnable runnable) {
        FrameSink sink = sinkRef.get();
        if (sink != null) {
            sink.post(runnable);
        }
    }

    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * The AAC sampling-frequency index of a rate (48000 gives 3); an unlisted rate gives 4 (44100).
     */
    static int getSampleRateIndex(int sampleRate) {
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                return i;
            }
        }
        return 4;
    }
}
