package com.tencent.rtmp;

import com.tencent.rtmp.video.BeautyRenderer;

/**
 * Starts the camera preview on the main thread with the publisher's current config, watermark and
 * beauty intensity.
 */
final class AttachBeautyViewTask implements Runnable {

    final LivePublisher publisher;
    final BeautyRenderer renderer;

    AttachBeautyViewTask(LivePublisher publisher, BeautyRenderer renderer) {
        this.publisher = publisher;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.setWatermark(publisher.watermark);
        renderer.setBeautyIntensity(publisher.beautyIntensity);
        renderer.startCapture(publisher.config);
    }
}
