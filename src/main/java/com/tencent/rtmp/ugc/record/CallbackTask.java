package com.tencent.rtmp.ugc.record;

/**
 * Sets the recorder's callback on its handler thread, in order with start and stop.
 */
final class CallbackTask implements Runnable {
    final Recorder recorder;
    final Recorder.RecordCallback callback;

    CallbackTask(Recorder recorder, Recorder.RecordCallback callback) {
        this.recorder = recorder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.recorder.callback = this.callback;
    }
}
