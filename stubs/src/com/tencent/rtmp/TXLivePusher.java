// Stand-in for Tencent's native live SDK (com.tencent.rtmp.TXLivePusher): only the two callback
// types LivePublisher hands on to the engine; no member of theirs is called.
package com.tencent.rtmp;

public final class TXLivePusher {

    private TXLivePusher() {
    }

    public interface VideoCustomProcessListener {
    }

    public interface OnBGMNotify {
    }
}
