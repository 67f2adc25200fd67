// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.ScreenCaptureManager): marks
// screen capture as held by a paused publisher; it keeps the mark and its owner.
package com.tencent.rtmp.video;

public final class ScreenCaptureManager {
    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();
    public boolean active;
    public Object owner;

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active, Object owner) {
        this.active = active;
        this.owner = owner;
    }
}
