// Stand-in for dkplayer's com.dueeeke.videoplayer.util.PlayerUtils (the com.dueeeke builds are not
// served): hands on to dkplayer 3.3.7's xyz.doikki.videoplayer.util.PlayerUtils.
package com.dueeeke.videoplayer.util;

import android.content.Context;

public final class PlayerUtils {

    private PlayerUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return xyz.doikki.videoplayer.util.PlayerUtils.dp2px(context, dpValue);
    }
}
