// Stand-in for dkplayer's com.dueeeke.videoplayer.player.VideoViewManager (the com.dueeeke builds
// are not served): hands each call on to dkplayer 3.3.7's xyz.doikki.videoplayer.player.VideoViewManager.
package com.dueeeke.videoplayer.player;

public final class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView videoView, String tag) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().add(videoView, tag);
    }

    public void removeAll() {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().removeAll();
    }

    public void releaseByTag(String tag) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().releaseByTag(tag);
    }
}
