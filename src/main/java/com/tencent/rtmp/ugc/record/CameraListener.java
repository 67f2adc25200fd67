/*
 * Adapts the view's encoder callbacks to CameraCapture, passing formats through unchanged and
 * tagging each encoded sample with the shared params' current fps as its rate.
 */
package com.tencent.rtmp.ugc.record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

final class CameraListener implements TXRtmpApi.c {
    final CameraCapture capture;

    CameraListener(CameraCapture capture) {
        this.capture = capture;
    }

    @Override
    public final void a(int track, MediaFormat format) {
        this.capture.onFormat(track, format);
    }

    @Override
    public final void a(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.capture.onFrame(track, buffer, info, this.capture.recordParams.fps);
    }
}
