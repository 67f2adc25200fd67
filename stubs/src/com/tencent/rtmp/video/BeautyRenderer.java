// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.BeautyRenderer): the camera
// preview with beauty filters that a push captures from. It opens no camera; it keeps the
// settings it is given and whether it captures.
package com.tencent.rtmp.video;

import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

public class BeautyRenderer extends a_2 {
    public TXLivePushConfig config;
    public TXLivePusher.VideoCustomProcessListener customProcessListener;
    public int videoResolution;
    public int bitrate;
    public int minBitrate;
    public int maxBitrate;
    public int fps;
    public boolean frontCamera = true;
    public boolean mirror;
    public float smoothness;
    public int beautyStyle;
    public int whiteningLevel;
    public float beautyIntensity;
    public String motionPath;
    public int previewMode;

    /** Opens the camera the config names and starts the preview. */
    public void startCapture(TXLivePushConfig config) {
        this.config = config;
        frontCamera = config.mFrontCamera;
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBitrateRange(int min, int max) {
        minBitrate = min;
        maxBitrate = max;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setCustomProcessListener(TXLivePusher.VideoCustomProcessListener listener) {
        customProcessListener = listener;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** No camera here, so no flash to turn on. */
    public boolean enableFlash(boolean enable) {
        return false;
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getZoomLevel() {
        return 0;
    }

    public boolean setZoomLevel(int level) {
        return false;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setSmoothness(float smoothness) {
        this.smoothness = smoothness;
    }

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhiteningLevel(int level) {
        whiteningLevel = level;
    }

    public void setWatermark(android.graphics.Bitmap watermark) {
        this.watermark = watermark;
    }

    public void setMotionPath(String path) {
        motionPath = path;
    }

    public void setBeautyIntensity(float intensity) {
        beautyIntensity = intensity;
    }

    public void setPreviewMode(int mode) {
        previewMode = mode;
    }
}
