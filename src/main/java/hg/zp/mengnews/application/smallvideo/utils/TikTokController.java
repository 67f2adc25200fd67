package hg.zp.mengnews.application.smallvideo.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of the swipe player: no view of its own; the page's TikTokView, added as a
 * control component, is the whole interface.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
