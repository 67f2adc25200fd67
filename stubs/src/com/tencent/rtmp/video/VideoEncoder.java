// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.VideoEncoder): the hardware
// encoder of pushed frames. It keeps its params and hands frames to its SurfaceEncoder.
package com.tencent.rtmp.video;

public class VideoEncoder extends EncodeSettings {
    private SurfaceEncoder surfaceEncoder;

    public void configure(EncodeParams params) {
        setEncodeParams(params);
        surfaceEncoder = new SurfaceEncoder();
    }

    public SurfaceEncoder getSurfaceEncoder() {
        return surfaceEncoder;
    }

    public void stop() {
        surfaceEncoder = null;
    }
}
