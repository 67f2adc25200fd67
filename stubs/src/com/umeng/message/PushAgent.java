// Stand-in for Umeng push's com.umeng.message.PushAgent (not usable: native, needs Umeng's common
// SDK): push registration, which the stand-in does not do.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
