package com.tencent.rtmp.ugc.record;

import com.tencent.rtmp.TXRtmpApi;

/**
 * The camera capture's receiver of the capture view's camera events.
 */
final class CameraEventListener implements TXRtmpApi.e {
    final CameraCapture capture;

    CameraEventListener(CameraCapture capture) {
        this.capture = capture;
    }
}
