// Stand-in for Tencent's native live SDK (com.tencent.rtmp.net.NetConfigManager): the server
// config (with the hardware-encoding device whitelist). No server is asked here, so no device
// is whitelisted.
package com.tencent.rtmp.net;

import android.content.Context;

public final class NetConfigManager {
    private static final NetConfigManager INSTANCE = new NetConfigManager();
    public Context context;
    public int refreshes;

    public static NetConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void refresh() {
        refreshes++;
    }

    public static boolean isWhitelisted() {
        return false;
    }
}
