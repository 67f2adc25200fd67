// Stand-in for Tencent's native live SDK (com.tencent.rtmp.TXLivePlayConfig): the player's
// cache and echo-cancellation settings, kept as given.
package com.tencent.rtmp;

public final class TXLivePlayConfig {
    public boolean mEnableAec;
    public boolean mAutoAdjustCacheTime = true;
    public float mCacheTime = 5;
    public float mMinAutoAdjustCacheTime = 1;
    public float mMaxAutoAdjustCacheTime = 5;

    public void enableAEC(boolean enable) {
        mEnableAec = enable;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
        mAutoAdjustCacheTime = auto;
    }

    public void setCacheTime(float seconds) {
        mCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        mMinAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        mMaxAutoAdjustCacheTime = seconds;
    }
}
