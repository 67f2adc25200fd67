// Stand-in for Tencent's native live SDK (com.tencent.rtmp.TXLivePushConfig): the push settings,
// plain fields and setters. Defaults are the values LivePublisher uses when it has no config.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public int mCustomModeType = 0;
    public int mBeautyFilter = 0;
    public int mBeautyLevel = 0;
    public int mWhiteningLevel = 0;
    public int mHomeOrientation = 1;
    public int mVideoFPS = 25;
    public int mVideoResolution = 0;
    public int mVideoBitrate = 700;
    public int mMaxVideoBitrate = 700;
    public int mMinVideoBitrate = 700;
    public int mVideoEncodeGop = 3;
    public boolean mAutoAdjustBitrate = false;
    public int mAutoAdjustStrategy = 0;
    public int mAudioSample = 48000;
    public int mAudioChannels = 1;
    public boolean mEnableAec = false;
    public boolean mEnableANS = false;
    public boolean mFrontCamera = true;
    public boolean mTouchFocus = true;
    public boolean mHardwareAccel = false;
    public boolean mVideoEncoderXMirror = false;
    public int mConnectRetryCount = 3;
    public int mConnectRetryInterval = 3;
    public int mPreviewMode = 0;
    public boolean mEnableScreenCaptureAutoRotate = true;
    /** Pause: 1 pushes the picture, 2 pushes silence; seconds and fps of that push. */
    public int mPauseFlag = 1;
    public int mPauseTime = 300;
    public int mPauseFps = 10;
    public Bitmap mPauseImg;
    public Bitmap mWatermark;
    public int mWatermarkX = 0;
    public int mWatermarkY = 0;

    public void setVideoResolution(int resolution) {
        mVideoResolution = resolution;
    }

    public void setVideoFPS(int fps) {
        mVideoFPS = fps;
    }

    public void setVideoBitrate(int bitrate) {
        mVideoBitrate = bitrate;
    }

    public void setMinVideoBitrate(int bitrate) {
        mMinVideoBitrate = bitrate;
    }

    public void setMaxVideoBitrate(int bitrate) {
        mMaxVideoBitrate = bitrate;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        mAutoAdjustBitrate = enable;
    }

    public void setAutoAdjustStrategy(int strategy) {
        mAutoAdjustStrategy = strategy;
    }

    public void enableAEC(boolean enable) {
        mEnableAec = enable;
    }

    public void setHardwareAcceleration(boolean enable) {
        mHardwareAccel = enable;
    }

    public void setFrontCamera(boolean front) {
        mFrontCamera = front;
    }

    public void setVideoEncoderXMirror(boolean mirror) {
        mVideoEncoderXMirror = mirror;
    }

    public void setBeautyFilter(int style, int level) {
        mBeautyFilter = style;
        mBeautyLevel = level;
    }
}
