/*
 * Collects formats and encoded samples from capture classes and writes them into an MP4 through a
 * Muxer, reporting progress and completion to a RecordCallback. start, stop, setCallback and
 * onFormat are posted to a single HandlerThread, so they run one at a time in call order. onFrame
 * runs on the caller's thread and reads the current muxer directly. StartTask creates the output
 * paths and the muxer, and StopTask finishes the file and the thumbnail.
 */
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

public class Recorder implements Capture.FrameSink {
    protected Recorder.RecordCallback callback;
    protected Muxer muxer = null;
    private HandlerThread handlerThread = null;
    protected Handler handler = null;
    protected long lastVideoTimeUs = 0L;
    String videoPath = null;
    String thumbnailPath = null;
    protected Context context;

    public Recorder(Context context) {
        this.context = context.getApplicationContext();
        this.handlerThread = new HandlerThread("UGCRecordThread");
        this.handlerThread.start();
        // Every posted task runs on this looper, so a StartTask always completes before a StopTask
        // posted after it.
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    public void start() {
        this.postRunnable(new StartTask(this));
    }

    public void stop(boolean save) {
        this.postRunnable(new StopTask(this, save));
    }

    public final void setCallback(Recorder.RecordCallback recordCallback) {
        this.postRunnable(new CallbackTask(this, recordCallback));
    }

    @Override
    public final void post(Runnable runnable) {
        this.postRunnable(runnable);
    }

    @Override
    public final void onFormat(int track, MediaFormat format) {
        this.postRunnable(new TrackFormatTask(this, track, format));
    }

    @Override
    public void onFrame(int track, ByteBuffer buffer, MediaCodec.BufferInfo info, int rate) {
        // The muxer is read once into a local, so a StopTask that clears the field on the handler
        // thread can't null it between the check and the call.
        Muxer currentMuxer = this.muxer;
        if (currentMuxer != null) {
            currentMuxer.addSample(new Muxer.MuxerSample(track, buffer, info));
        }

        // Report progress on video frames at most every 200 ms
        if (this.callback != null && track == 0 && info.presentationTimeUs >= this.lastVideoTimeUs + 200000L) {
            this.lastVideoTimeUs = info.presentationTimeUs;
            this.callback.onProgress(info.presentationTimeUs / 1000L);
        }

    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if(handlerThread != null){
                handlerThread.quitSafely();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            super.finalize();
        }
    }

    /**
     * A failure to post is printed and the runnable is dropped.
     */
    protected final void postRunnable(Runnable runnable) {
        try {
            if (this.handler != null) {
                this.handler.post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final class RecordParams {
        /**
         * -1 means no preset, and CameraCapture then takes the resolution from quality, where -1
         * also falls to 540x960.
         */
        public int mode = -1;
        public int quality = -1;
        public int fps = 0;
        public int bitrate = 0;
        public int whitening = 0;
        public int ruddiness = 0;
        public Bitmap backgroundImage = null;
        public int offsetX = 0;
        public int offsetY = 0;
        public Bitmap watermark = null;
        public float beautyLevel = 0.5F;
        public boolean frontCamera = true;
        public boolean flashOn = false;
    }

    public interface RecordCallback {
        void onProgress(long timeMs);

        void onRecordFinished(int result, String videoPath, String thumbnailPath);
    }
}
