/*
 * Configures camera recording from a RecordParams object and drives a beauty-filter preview view.
 * The view's encoded output is handed to the base capture class. The constructor resolves
 * resolution, bitrate and fps from a preset mode or a quality level, and writes the results back
 * into the shared params. startPreview attaches the view and pushes the params into it, then start
 * registers CameraListener so that formats and samples flow through onFormat and onFrame, and stop
 * detaches it. The setters keep recordParams current and also forward each change to the view
 * while one is attached.
 */
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.TXVideoSoftEncoder;

public final class CameraCapture extends Capture {
    /**
     * Shared with the caller, since the constructor and the setters write into this object rather
     * than into a copy.
     */
    Recorder.RecordParams recordParams;
    int recordWidth;
    int recordHeight;
    private com.tencent.rtmp.video.a_2 beautyView = null;
    TXVideoSoftEncoder videoEncoder = null;
    String filterPath = "";
    /**
     * One listener instance is reused by start and setFrontCamera and cleared by stop, and it
     * routes the view's callbacks back to this capture.
     */
    private TXRtmpApi.c encoderListener = new CameraListener(this);
    private TXRtmpApi.e cameraEventListener = new CameraEventListener(this);

    public CameraCapture(Context context, Capture.FrameSink sink, Recorder.RecordParams params) {
        super(context, sink);
        this.recordWidth = 540;
        this.recordHeight = 960;
        this.recordParams = params;
        // A preset mode overrides quality, bitrate and fps
        if (this.recordParams.mode >= 0) {
            // Example: mode 2 gives 720x1280 at bitrate 2400 and, below, fps 15, while an unknown
            // mode such as 7 falls to the 540x960, 1800 default.
            switch(this.recordParams.mode) {
                case 0:
                    this.recordParams.quality = 0;
                    this.recordWidth = 360;
                    this.recordHeight = 640;
                    this.recordParams.bitrate = 600;
                    break;
                case 1:
                    this.recordParams.quality = 1;
                    this.recordWidth = 540;
                    this.recordHeight = 960;
                    this.recordParams.bitrate = 1800;
                    break;
                case 2:
                    this.recordParams.quality = 2;
                    this.recordWidth = 720;
                    this.recordHeight = 1280;
                    this.recordParams.bitrate = 2400;
                    break;
                default:
                    this.recordParams.quality = 1;
                    this.recordWidth = 540;
                    this.recordHeight = 960;
                    this.recordParams.bitrate = 1800;
            }

            // Every preset forces 15 fps, replacing any fps the caller set.
            this.recordParams.fps = 15;
        } else {
            // Without a preset only the resolution follows quality, and bitrate and fps stay as
            // the caller set them, so the defaults (quality -1, bitrate 0, fps 0) give 540x960
            // with zero bitrate and fps.
            switch(this.recordParams.quality) {
                case 0:
                    this.recordWidth = 360;
                    this.recordHeight = 640;
                    break;
                case 1:
                    this.recordWidth = 540;
                    this.recordHeight = 960;
                    break;
                case 2:
                    this.recordWidth = 720;
                    this.recordHeight = 1280;
                    break;
                default:
                    this.recordWidth = 540;
                    this.recordHeight = 960;
                    break;
            }
        }

        TXLog.w("TXCameraCapture", "init record param, width:" + this.recordWidth + ",height:" + this.recordHeight + ",bitrate:" + this.recordParams.bitrate + ",fps:" + this.recordParams.fps);
    }

    @Override
    public final void start() {
        super.start();
        // beautyView is set only by startPreview, so calling start before a preview registers
        // nothing and no camera samples arrive.
        if (this.beautyView != null) {
            this.beautyView.a(this.encoderListener);
            this.beautyView.a();
        }

        TXLog.w("TXCameraCapture", "record:capture camera start sucess");
    }

    @Override
    public final void stop() {
        try {
            if (this.beautyView != null) {
                // The listener is detached first so that late view callbacks don't reach the base
                // capture while it shuts down.
                this.beautyView.a((TXRtmpApi.c)null);
                this.beautyView.f();
            }

            if (this.videoEncoder != null) {
                this.videoEncoder.setRecorderListener(null);
                this.videoEncoder.unInit();
                this.videoEncoder = null;
            }

            TXLog.w("TXCameraCapture", "record:capture camera stop sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXCameraCapture", "record:capture camera stop error");
        }

        // This runs after the try block, so the base capture is stopped even when tearing down the
        // view or the encoder throws.
        super.stop();
    }

    public final void startPreview(TXCloudVideoView view) {
        if (view == null) {
            TXLog.e("TXCameraCapture", "startCameraPreview error when view is null");
            return;
        }

        view.setUseBeautyView(true);
        com.tencent.rtmp.video.a_2 beautyFilterView = view.getBeautySurfaceView();
        this.beautyView = beautyFilterView;
        // Values are copied from recordParams at this moment, and later changes reach the view
        // only through the setters below.
        com.tencent.rtmp.video.ae.b encodeParams = new com.tencent.rtmp.video.ae.b();
        encodeParams.b = true;
        encodeParams.c = true;
        encodeParams.d = false;
        encodeParams.u = this.recordParams.backgroundImage;
        encodeParams.p = this.recordParams.whitening;
        encodeParams.q = this.recordParams.ruddiness;
        encodeParams.a = view;
        encodeParams.n = this.recordParams.quality;
        encodeParams.w.d = this.recordParams.frontCamera;
        encodeParams.w.f = false;
        encodeParams.w.e = 1;
        encodeParams.l = 3;
        encodeParams.m = this.recordParams.fps;
        encodeParams.i = this.recordParams.bitrate;
        encodeParams.A = true;
        encodeParams.B = false;
        // filterPath starts as an empty string, so this is skipped only after setFilterPath(null).
        if (this.filterPath != null) {
            encodeParams.t = this.filterPath;
        }

        encodeParams.r = this.recordParams.offsetX;
        encodeParams.s = this.recordParams.offsetY;
        this.beautyView.a(encodeParams);
        this.beautyView.a(this.recordParams.watermark);
        this.beautyView.b(this.recordParams.beautyLevel);
    }

    /**
     * After d() the reference is dropped, and from then on the setters only update recordParams
     * until startPreview runs again.
     */
    public final void stopPreview() {
        if (this.beautyView != null) {
            this.beautyView.d();
        }

        this.beautyView = null;
    }

    public final void setFrontCamera(boolean frontCamera) {
        this.recordParams.frontCamera = frontCamera;
        if (this.beautyView != null) {
            // After e() this repeats start's listener registration and a() call, so a switch made
            // while previewing re-attaches the encoder callbacks, and without a view only the flag
            // is stored for the next startPreview.
            this.beautyView.e();
            this.beautyView.a(this.encoderListener);
            this.beautyView.a();
        }

    }

    public final void setOffset(int offsetX, int offsetY) {
        this.recordParams.offsetX = offsetX;
        this.recordParams.offsetY = offsetY;
        if (this.beautyView != null) {
            this.beautyView.c(offsetX);
            this.beautyView.d(offsetY);
        }

    }

    public final void setWatermark(Bitmap watermark) {
        this.recordParams.watermark = watermark;
        if (this.beautyView != null) {
            this.beautyView.a(watermark);
        }

    }

    public final void setBeautyLevel(float beautyLevel) {
        this.recordParams.beautyLevel = beautyLevel;
        if (this.beautyView != null) {
            this.beautyView.b(beautyLevel);
        }

    }

    /**
     * flashOn is not among the values startPreview copies, so it reaches the view only through
     * this call while a view is attached.
     */
    public final void setFlashOn(boolean flashOn) {
        this.recordParams.flashOn = flashOn;
        if (this.beautyView != null) {
            this.beautyView.a(flashOn);
        }

    }

    /**
     * The path is stored so that a later startPreview passes it on, and a stored null is left out
     * of the preview parameters.
     */
    public final void setFilterPath(String path) {
        this.filterPath = path;
        if (this.beautyView != null) {
            this.beautyView.a(path);
        }

    }
}
