// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.TXScreenCapture): screen capture
// into the encoder. It captures nothing; it keeps its params and whether it runs.
package com.tencent.rtmp.video;

import android.content.Context;

public class TXScreenCapture extends EncodeSettings {
    public boolean running;

    public TXScreenCapture(Context context) {
    }

    public void start(EncodeParams params) {
        setEncodeParams(params);
        running = true;
    }

    public void stop() {
        running = false;
    }
}
