package com.tencent.rtmp;

import com.tencent.rtmp.video.BeautyRenderer;

/**
 * Stops the camera preview of a renderer the publisher has let go, on the main thread.
 */
final class DetachBeautyViewTask implements Runnable {

    final LivePublisher publisher;
    final BeautyRenderer renderer;

    DetachBeautyViewTask(LivePublisher publisher, BeautyRenderer renderer) {
        this.publisher = publisher;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.stopCapture();
    }
}
