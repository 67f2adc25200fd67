// Stand-in for the stonesun analytics SDK's com.stonesun.android.MAgent (not served): app
// statistics, which the stand-in does not collect.
package com.stonesun.android;

import android.content.Context;

public final class MAgent {

    private MAgent() {
    }

    public static void init(Context context) {
    }

    public static void onError(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setUserId(String userId) {
    }

    public static void setUserIdType(String userIdType) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onAppDestroy(Context context) {
    }
}
