// Stand-in for Tencent's native live SDK (com.tencent.rtmp.TXLivePlayer): the player. It plays
// nothing; it keeps the view, listener, config, URL and state it is given.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    ITXLivePlayListener mListener;
    String mPlayUrl = "";
    TXLivePlayConfig mConfig;
    TXCloudVideoView mPlayerView;
    boolean mHardwareDecode;
    int mRenderRotation;
    int mRenderMode;
    int mPlayType = -1;
    boolean mPaused;
    int mSeekSeconds;

    public interface PlayUrlCallback {
        void onPlayUrl(String url);
    }

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    /** 0 when the URL is taken, -1 for an empty one. */
    public int startPlay(String url, int playType) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        normalStartPlay(url, playType);
        return 0;
    }

    void normalStartPlay(String url, int playType) {
        mPlayUrl = url;
        mPlayType = playType;
        mPaused = false;
    }

    /** The play type named by the URL's scheme and extension. */
    int getPlayType(String url) {
        if (url.startsWith("rtmp://")) {
            return PLAY_TYPE_LIVE_RTMP;
        }
        if (url.contains(".m3u8")) {
            return PLAY_TYPE_VOD_HLS;
        }
        if (url.toLowerCase().contains(".mp4")) {
            return PLAY_TYPE_VOD_MP4;
        }
        return PLAY_TYPE_LIVE_FLV;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void seek(int seconds) {
        mSeekSeconds = seconds;
    }

    public void stopPlay(boolean clearLastFrame) {
        mPlayUrl = "";
        mPlayType = -1;
    }
}
