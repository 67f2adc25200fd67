package com.tencent.rtmp.ugc.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautyRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Test
    public void recordFromCameraAndMicrophoneToMp4() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder(context);
        final int[] result = {99};
        final String[] paths = new String[2];
        final CountDownLatch finished = new CountDownLatch(1);
        recorder.setCallback(new Recorder.RecordCallback() {
            @Override
            public void onProgress(long timeMs) {
            }

            @Override
            public void onRecordFinished(int code, String videoPath, String thumbnailPath) {
                result[0] = code;
                paths[0] = videoPath;
                paths[1] = thumbnailPath;
                finished.countDown();
            }
        });
        Recorder.RecordParams params = new Recorder.RecordParams();
        params.mode = 0;
        CameraCapture camera = new CameraCapture(context, recorder, params);
        MicCapture mic = new MicCapture(context, recorder);
        TXCloudVideoView view = new TXCloudVideoView(context);
        camera.startPreview(view);

        recorder.start();
        camera.start();
        mic.start();
        final Muxer[] muxer = new Muxer[1];
        final CountDownLatch started = new CountDownLatch(1);
        recorder.post(new Runnable() {
            @Override
            public void run() {
                muxer[0] = recorder.muxer;
                started.countDown();
            }
        });
        assertTrue(started.await(30, TimeUnit.SECONDS));
        // The muxer runs on the output file; the camera view (the engine's, a stand-in here)
        // holds the preset's params and the encoder listener, but encodes no frame.
        assertTrue(muxer[0].isAlive());
        BeautyRenderer cameraView = view.getBeautySurfaceView();
        assertTrue(cameraView.capturing);
        assertTrue(cameraView.encoderListener instanceof CameraListener);
        assertEquals(15, cameraView.params.m);
        assertEquals(600, cameraView.params.i);

        camera.stop();
        mic.stop();
        recorder.stop(true);
        assertTrue(finished.await(30, TimeUnit.SECONDS));

        // With no video track the muxer never starts: the file stays empty, and the recorder says so.
        assertEquals(-1, result[0]);
        File video = new File(paths[0]);
        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), video.getParentFile());
        assertTrue(video.getName().matches("TXUGC_\\d{8}_\\d{6}\\.mp4"));
        assertEquals(0, video.length());
        assertFalse(new File(paths[1]).exists());
        assertFalse(muxer[0].isAlive());
        assertNull(cameraView.encoderListener);
        assertFalse(cameraView.capturing);
    }
}
