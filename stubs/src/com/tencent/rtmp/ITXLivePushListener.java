// Stand-in for Tencent's native live SDK (com.tencent.rtmp.ITXLivePushListener): the push
// session's event and network-status callbacks.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
