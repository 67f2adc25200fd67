// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.VideoSurfaceManager): only its
// callback type, which LivePublisher implements.
package com.tencent.rtmp.video;

public final class VideoSurfaceManager {

    private VideoSurfaceManager() {
    }

    public interface SurfaceReadyListener {
        void onSurfaceReady(int type);
    }
}
