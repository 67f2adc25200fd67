package com.tencent.rtmp.ugc.record;

import android.media.MediaCodec;

import com.tencent.rtmp.audio.TXAudioRecorder;

import java.nio.ByteBuffer;

/**
 * Encodes the microphone's PCM to AAC and passes each frame to the capture on track 1.
 */
final class MicListener implements TXAudioRecorder.a_2 {
    final MicCapture capture;

    MicListener(MicCapture capture) {
        this.capture = capture;
    }

    @Override
    public final void a(byte[] pcm, long timestampMs) {
        if (this.capture.audioEncoder == null) {
            return;
        }
        byte[] aac = this.capture.audioEncoder.encode(pcm, timestampMs);
        if (aac != null) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.set(0, aac.length, timestampMs * 1000L, 0);
            this.capture.onFrame(1, ByteBuffer.wrap(aac), info, 48000);
        }
    }
}
