package com.tencent.rtmp.ugc.record;

import android.media.MediaFormat;

/**
 * Hands a track's format to the muxer of the running recording; with none it is dropped.
 */
final class TrackFormatTask implements Runnable {
    final Recorder recorder;
    final int track;
    final MediaFormat format;

    TrackFormatTask(Recorder recorder, int track, MediaFormat format) {
        this.recorder = recorder;
        this.track = track;
        this.format = format;
    }

    @Override
    public final void run() {
        Muxer currentMuxer = this.recorder.muxer;
        if (currentMuxer != null) {
            currentMuxer.setTrackFormat(this.track, this.format);
        }
    }
}
