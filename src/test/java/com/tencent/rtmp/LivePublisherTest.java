package com.tencent.rtmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautyRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicIntegerArray;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePublisherTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private TXLivePushConfig config() {
        TXLivePushConfig config = new TXLivePushConfig();
        config.setVideoResolution(1);
        config.setVideoBitrate(1200);
        config.setVideoFPS(20);
        config.enableAEC(true);
        return config;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void publishFromTheCameraReachesTheEngineWithTheConfigGiven() {
        LivePublisher publisher = new LivePublisher(context);
        TXLivePushConfig config = config();
        publisher.setConfig(config);
        TXCloudVideoView view = new TXCloudVideoView(context);
        publisher.setPreviewView(view);

        assertEquals(0, publisher.startPublish(" rtmp://live.example/app/stream1 "));
        idle();

        assertTrue(publisher.isPublishing());
        assertEquals("rtmp://live.example/app/stream1", TXRtmpApi.publishUrl);
        assertSame(config, TXRtmpApi.publishConfig);
        assertEquals(1200, TXRtmpApi.publishConfig.mVideoBitrate);
        assertEquals(48000, TXRtmpApi.publishConfig.mAudioSample);
        BeautyRenderer camera = view.getBeautySurfaceView();
        assertTrue(camera.capturing);
        assertSame(config, camera.config);
        assertTrue(TXRtmpApi.traeRecording);

        publisher.stopPublish();
        idle();

        assertFalse(publisher.isPublishing());
        assertFalse(TXRtmpApi.isPublishing());
        assertFalse(TXRtmpApi.traeRecording);
    }

    @Test
    public void pausedPublishPushesThePausePictureUntilResumed() throws Exception {
        LivePublisher publisher = new LivePublisher(context);
        TXLivePushConfig config = config();
        config.mPauseImg = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        publisher.setConfig(config);
        TXCloudVideoView view = new TXCloudVideoView(context);
        publisher.setPreviewView(view);
        publisher.startPublish("rtmp://live.example/app/stream2");
        idle();

        int before = TXRtmpApi.backgroundFrames;
        publisher.pausePublish();
        idle();
        assertFalse(view.getBeautySurfaceView().capturing);
        for (int i = 0; i < 100 && TXRtmpApi.backgroundFrames == before; i++) {
            Thread.sleep(20);
        }
        assertTrue(TXRtmpApi.backgroundFrames > before);

        publisher.resumePublish();
        idle();
        assertTrue(view.getBeautySurfaceView().capturing);
        publisher.stopPublish();
    }

    @Test
    public void screenCaptureStartsBeforeAnyConfigIsSet() {
        LivePublisher publisher = new LivePublisher(context);
        publisher.startScreenCapture();

        assertTrue(publisher.getConfig().mHardwareAccel);
        publisher.stopScreenCapture();
    }

    /** A pause picture already as wide as the stream but twice as tall is cropped to the stream's size. */
    @Test
    public void pausePictureIsCroppedToTheStreamSize() throws Exception {
        BackgroundPublisher background = new BackgroundPublisher(context);
        TXLivePushConfig config = config();
        config.mPauseImg = Bitmap.createBitmap(640, 720, Bitmap.Config.ARGB_8888);
        background.setConfig(config);
        AtomicIntegerArray size = new AtomicIntegerArray(2);
        background.setFrameListener((frame, width, height) -> {
            size.set(1, height);
            size.set(0, width);
        });
        background.start(null);
        for (int i = 0; i < 100 && size.get(0) == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        background.stop();
        assertEquals(640, size.get(0));
        assertEquals(360, size.get(1));
    }
}
