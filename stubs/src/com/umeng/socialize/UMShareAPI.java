// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (not served): the stand-in shares
// through the system sheet, which returns no result, so there is nothing to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
