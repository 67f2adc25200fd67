/*
 * Keeps a push stream alive while the app is in the background by repeatedly sending one still
 * image to a frame listener and silent PCM audio until a deadline passes. setConfig sets the audio
 * packet interval. start then works out the frame interval and deadline and prepares the image,
 * either the configured one scaled and cropped to the push size or a black frame. It then starts a
 * HandlerThread whose PublishHandler keeps re-posting a video and an audio message to itself. stop
 * drops all pending messages, ends the thread and clears the image.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class BackgroundPublisher {

    /**
     * The log tag is the nested handler's simple name, so every log line from this class is tagged
     * PublishHandler.
     */
    private static final String TAG = PublishHandler.class.getSimpleName();

    /**
     * Message codes for the two self-rescheduling loops run by PublishHandler.
     */
    private final int VIDEO_MSG = 1001;
    private final int AUDIO_MSG = 1002;
    private final int DEFAULT_FRAME_INTERVAL_MS = 300; //  ms , 默认的推图帧间隔
    private final int FALLBACK_FRAME_INTERVAL_MS = 100; //  ms , 未配置帧率时使用的推图帧间隔

    private final int AUDIO_DELAY_MS = 3; // ms , 静音包的发送检查间隔

    private Context                context;
    /**
     * Run at most once, by the video loop when it passes endTimeMs, then set to null; stop does
     * not run it.
     */
    protected Runnable             finishCallback;

    private int                    frameIntervalMs = DEFAULT_FRAME_INTERVAL_MS;
    /**
     * Wall-clock deadline in ms; neither loop re-posts itself once the current time reaches it.
     */
    private long                    endTimeMs = 0;
    /**
     * Created on first use as 2048 zero bytes and reused for every silent audio packet.
     */
    private byte []                silentPcm = null;
    /**
     * Written by start and stop on the caller's thread and read by the handler thread on each
     * video tick.
     */
    private Bitmap                 pauseBitmap = null;

    private boolean                 running = false;

    /**
     * Start of the audio time not yet covered by sent packets; it moves forward only in whole
     * audioIntervalMs steps.
     */
    private long                   lastAudioTimeMs = 0;
    /**
     * Milliseconds per 1024-sample audio packet, set by setConfig; stays 0 until setConfig is
     * called.
     */
    private int                    audioIntervalMs = 0;

    private PublishHandler         handler;
    private HandlerThread          handlerThread;
    private TXLivePushConfig       config;

    private FrameListener          frameListener = null;

    public interface FrameListener {
        void onFrame(byte[] frameBuffer, int width, int height);
    }

    /**
     * The handler reads this field into a local before each call, so it can be replaced or set to
     * null at any time.
     */
    public final void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * Runs on handlerThread; each message does one step of its loop and then posts the next one.
     */
    private class PublishHandler extends Handler {
        public PublishHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VIDEO_MSG) {
                try {
                    if (pauseBitmap != null && !pauseBitmap.isRecycled()) {
                        int width = pauseBitmap.getWidth();
                        int height = pauseBitmap.getHeight();
                        // The buffer is sized at 4 bytes per pixel.
                        ByteBuffer imgBuffer = ByteBuffer.allocateDirect(width * height * 4);
                        pauseBitmap.copyPixelsToBuffer(imgBuffer);
                        // copyPixelsToBuffer leaves the position at the end, so rewind lets
                        // remaining() and get() cover the whole image.
                        imgBuffer.rewind();
                        byte[] buffer = new byte[imgBuffer.remaining()];
                        imgBuffer.get(buffer);
                        // A local copy keeps a concurrent setFrameListener(null) between the check
                        // and the call from causing a failure.
                        FrameListener listener = frameListener;
                        if (listener != null) {
                            listener.onFrame(buffer, width, height);
                        }
                    }
                    if (System.currentTimeMillis() < endTimeMs) {
                        sendEmptyMessageDelayed(VIDEO_MSG, frameIntervalMs);
                    } else {
                        // Past the deadline the video loop stops and fires finishCallback once;
                        // the audio loop checks the deadline by itself.
                        if (finishCallback != null) {
                            finishCallback.run();
                        }
                        finishCallback = null;
                    }
                } catch (Exception ex) {
                    // An exception thrown before the re-post ends the video loop, because
                    // rescheduling happens inside the try.
                    ex.printStackTrace();
                }
            } else if (msg.what == AUDIO_MSG) {
                long curTime = System.currentTimeMillis();
                // Catches up on audio missed since the last step. Example at 48000 Hz: the
                // interval is 21 ms, so 50 elapsed ms sends 2 packets and lastAudioTimeMs becomes
                // curTime - 8. The 8 ms remainder carries over to the next step.
                if (curTime - lastAudioTimeMs >= audioIntervalMs) {
                    int count = (int)((curTime - lastAudioTimeMs) / (audioIntervalMs));
                    for (int i = 0; i < count; i++) {
                        if (silentPcm == null) {
                            silentPcm = new byte[2048];
                            Arrays.fill(silentPcm, (byte)0);
                        }
                        TXRtmpApi.sendAudioWithPCM(silentPcm, true, true);
                    }
                    lastAudioTimeMs = curTime - (curTime - lastAudioTimeMs) % audioIntervalMs;
                }
                if (System.currentTimeMillis() < endTimeMs) {
                    // Wakes every 3 ms to check, so that packets follow the audio clock closely.
                    sendEmptyMessageDelayed(AUDIO_MSG, AUDIO_DELAY_MS);
                }
            }
        }
    }

    public BackgroundPublisher(Context context) {
        this.context = context;
    }

    /**
     * Changes the caller's config object: a sample rate of 0 becomes 48000.
     */
    public final void setConfig(TXLivePushConfig config) {
        this.config = config;
        if (this.config.mAudioSample == 0) {
            this.config.mAudioSample = 48000;
        }
        // Integer division truncates: 48000 Hz gives 1024000/48000 = 21 ms, and 44100 Hz gives 23
        // ms.
        audioIntervalMs = (1024 * 1000) / this.config.mAudioSample;
    }

    public final void start(Runnable finishCallback) {
        // Calls made while already running are only logged; stop must be called first.
        if (!running) {
            this.finishCallback = finishCallback;
            running = true;
            lastAudioTimeMs = System.currentTimeMillis();
            //帧间隔, 按帧率计算
            if (config != null && config.mPauseFps > 0) {
                int fps = config.mPauseFps;
                // The fps is clamped to 5..20, so 30 fps gives 50 ms, 3 fps gives 200 ms and 10
                // fps gives 100 ms.
                if (config.mPauseFps >= 20) {
                    fps = 20;
                } else if (config.mPauseFps <= 5) {
                    fps = 5;
                }
                frameIntervalMs = 1000 / fps;
            } else {
                frameIntervalMs = FALLBACK_FRAME_INTERVAL_MS;
            }
            //推流截止时间
            if (config != null && config.mPauseTime > 0) {
                // mPauseTime is in seconds; for example 60 gives a deadline 60000 ms from now.
                endTimeMs = System.currentTimeMillis() + config.mPauseTime * 1000;
            } else {
                endTimeMs = System.currentTimeMillis() + 5 * 60 * 1000; // 默认5分钟
            }
            try {
                // 640x360 is used unless getVideoSize returns at least two values.
                int screenWidth = 640;
                int screenHeight = 360;
                int[] defaultSize = TXRtmpApi.getVideoSize();
                if (defaultSize != null && defaultSize.length >= 2) {
                    screenWidth = defaultSize[0];
                    screenHeight = defaultSize[1];
                }
                Bitmap scaleImg = null;
                if (config != null && config.mPauseImg != null) {
                    scaleImg = config.mPauseImg;
                    int imgWidth = scaleImg.getWidth();
                    int imgHeight = scaleImg.getHeight();
                    // An image larger than 1920 on either side is dropped, and the black frame
                    // below is used instead.
                    if (imgHeight > 1920 || imgWidth > 1920) {
                        scaleImg = null;
                        TXLog.w(TAG, "img size is not supported (" + imgWidth + "," + imgHeight + ")");
                    } else {
                        //保持图片原图的缩放比例
                        int maxWidth = screenWidth;
                        int maxHeight = screenHeight;
                        // Cover-style scaling keeps one side equal to the push size and grows the
                        // other so that the aspect ratio is kept. Example: a 1000x1000 image on
                        // 640x360 takes this branch (0.5625 < 1.0), so maxHeight = 640. It is
                        // scaled to 640x640 and then cropped at y = 140.
                        if (1.0f * screenHeight / screenWidth < 1.0f * imgHeight / imgWidth) {
                            maxHeight = maxWidth * imgHeight / imgWidth;
                            // An odd length is rounded up to even; the check below keeps integer
                            // truncation from going under the push size.
                            if (maxHeight % 2 != 0) {
                                maxHeight += 1;
                            }
                            if (maxHeight < screenHeight) {
                                maxHeight = screenHeight;
                            }
                        } else {
                            // Example: a 1920x1080 image on 640x360 has an equal ratio, lands here
                            // with maxWidth = 360*1920/1080 = 640, and needs no crop.
                            maxWidth = maxHeight * imgWidth / imgHeight;
                            if (maxWidth % 2 != 0) {
                                maxWidth += 1;
                            }
                            if (maxWidth < screenWidth) {
                                maxWidth = screenWidth;
                            }
                        }

                        // Skips scaling when the image is already the target size.
                        if (imgWidth != maxWidth || imgHeight != maxHeight) {
                            // The two ratios can differ slightly because of the even rounding, so
                            // each axis is scaled on its own.
                            float wRatio = 1.0f * maxWidth / imgWidth;
                            float hRatio = 1.0f * maxHeight / imgHeight;
                            Matrix matrix = new Matrix();
                            matrix.postScale(wRatio, hRatio);
                            scaleImg = Bitmap.createBitmap(scaleImg, 0, 0, imgWidth, imgHeight, matrix, false);
                        }

                        // 居中裁剪为推流分辨率大小
                        if (maxWidth != screenWidth || maxHeight != screenHeight) {
                            if (scaleImg != null) {
                                // The offsets are half the overflow on each axis, so the visible
                                // 640x360 (or push-size) window is centred.
                                scaleImg = Bitmap.createBitmap(scaleImg,(maxWidth - screenWidth) / 2, (maxHeight-screenHeight)/2, screenWidth, screenHeight,null,false);
                            }
                        }
                    }
                    // Null here when the image was rejected for its size; the fallback below then
                    // fills it.
                    pauseBitmap = scaleImg;
                    if (pauseBitmap != null) {
                        TXLog.w(TAG, "background publish prepare image in config sucess");
                    }
                }

                // The black frame is also used when the config has no image; ARGB_8888 matches the
                // 4 bytes per pixel read by the video loop.
                if (pauseBitmap == null) {// 如果推图没有成功,推一张默认的全黑色图片
                    TXLog.w(TAG, "background publish img is empty, add default img");
                    ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                    pauseBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pauseBitmap);
                    colorDrawable.draw(canvas);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                TXLog.e(TAG, "init publish img error");
            }

            // Removes any leftover thread and messages first, so only one pair of loops ever runs.
            stopHandler();
            handlerThread = new HandlerThread("TXBackgroundPublish");
            handlerThread.start();
            // Bound to the new thread's looper, so handleMessage runs there and not on the
            // caller's thread.
            handler = new PublishHandler(handlerThread.getLooper());
            // mPauseFlag: 1 推视频, 2 推音频
            if (config != null && (config.mPauseFlag & 1) == 1) {
                // With a null config or with neither flag bit set, nothing is posted, so
                // finishCallback never runs.
                handler.sendEmptyMessageDelayed(VIDEO_MSG, frameIntervalMs);
            }
            if (config != null && (config.mPauseFlag & 2) == 2) {
                handler.sendEmptyMessageDelayed(AUDIO_MSG, AUDIO_DELAY_MS);
            }
            TXLog.e(TAG, "start background publish with time:" + (endTimeMs - System.currentTimeMillis())/1000 + ", fps:" + frameIntervalMs);
        } else {
            TXLog.w(TAG, "start background publish return when started");
        }
    }

    /**
     * Clears running so start can be called again; a pending finishCallback is dropped and not
     * run.
     */
    public final void stop() {
        running = false;
        TXLog.e(TAG, "stop background publish");
        stopHandler();
        pauseBitmap = null;
    }

    private void stopHandler() {
        if (handler != null) {
            // Passing null removes every pending message, which stops both loops before the looper
            // quits.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }
}
