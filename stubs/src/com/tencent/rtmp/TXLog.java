// Stand-in for Tencent's native live SDK (com.tencent.rtmp.TXLog): the SDK's log, here written
// to android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public final class TXLog {

    private TXLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
