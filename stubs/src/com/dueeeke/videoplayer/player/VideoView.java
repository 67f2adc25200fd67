// Stand-in for dkplayer's com.dueeeke.videoplayer.player.VideoView (the com.dueeeke builds are not served): the same class of
// dkplayer 3.3.7 under its new name, xyz.doikki.videoplayer.player.VideoView.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;

// P only keeps the callers' "new VideoView<>(context)" compiling: 3.3.7's VideoView is not generic.
public class VideoView<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
