// Stand-in for Tencent's native live SDK (com.tencent.rtmp.ITXLivePlayListener): the player's
// event and network-status callbacks.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
