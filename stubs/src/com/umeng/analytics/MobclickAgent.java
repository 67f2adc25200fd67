// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (not served): page statistics,
// which the stand-in does not collect.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
