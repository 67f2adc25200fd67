/*
 * Relays encoder callbacks into PlayAudioCapture and drops them while the owner is paused, always
 * labelling them as track 1 with the owner's sample rate whatever track was passed in.
 */
package com.tencent.rtmp.ugc.record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

final class PlayAudioListener implements TXRtmpApi.c {
    final PlayAudioCapture owner;

    PlayAudioListener(PlayAudioCapture owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int track, MediaFormat format) {
        if (this.owner.paused) {
            return;
        }

        this.owner.onFormat(1, format);
    }

    @Override
    public final void a(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (this.owner.paused) {
            return;
        }

        this.owner.onFrame(1, buffer, info, this.owner.sampleRate);
    }
}
