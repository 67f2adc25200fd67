// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.TXVideoSoftEncoder): the
// software video encoder of recordings; it keeps its output listener.
package com.tencent.rtmp.video;

import com.tencent.rtmp.TXRtmpApi;

public class TXVideoSoftEncoder {
    public TXRtmpApi.c listener;

    public void setRecorderListener(TXRtmpApi.c listener) {
        this.listener = listener;
    }

    public void unInit() {
        listener = null;
    }
}
