// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.EncodeSettings): the encode
// params (EncodeParams) and the settings a video pipeline keeps; the screen capture and the
// encoder stand-ins keep them here as given.
package com.tencent.rtmp.video;

import android.graphics.Bitmap;

public class EncodeSettings {
    public EncodeParams params;

    public static final class EncodeParams {
        public int width;
        public int height;
        public int bitrate;
        public int maxBitrate;
        public int minBitrate;
        public int gop;
        public int fps;
        public int resolutionPreset;
        public int videoResolution;
        public int watermarkX;
        public int watermarkY;
        public int reserved1;
        public int reserved2;
        public Bitmap watermark;
        public boolean autoRotate;
    }

    public void setEncodeParams(EncodeParams params) {
        this.params = params;
    }

    public void setBitrate(int bitrate) {
        params.bitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        params.bitrate = bitrate;
    }

    public void setBitrateRange(int min, int max) {
        params.minBitrate = min;
        params.maxBitrate = max;
    }

    public void setFps(int fps) {
        params.fps = fps;
    }
}
