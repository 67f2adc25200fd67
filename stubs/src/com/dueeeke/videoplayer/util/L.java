// Stand-in for dkplayer's com.dueeeke.videoplayer.util.L (the com.dueeeke builds are not served):
// hands on to dkplayer 3.3.7's xyz.doikki.videoplayer.util.L.
package com.dueeeke.videoplayer.util;

public final class L {

    private L() {
    }

    public static void i(String msg) {
        xyz.doikki.videoplayer.util.L.i(msg);
    }
}
