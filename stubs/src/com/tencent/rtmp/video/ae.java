// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.ae): holds the camera view's
// preview and encode params (b) with its camera part (w), under the SDK's obfuscated field names.
package com.tencent.rtmp.video;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ae {

    private ae() {
    }

    public static final class b {
        public TXCloudVideoView a;
        public boolean b;
        public boolean c;
        public boolean d;
        public int i;
        public int l;
        public int m;
        public int n;
        public int p;
        public int q;
        public int r;
        public int s;
        public String t;
        public Bitmap u;
        public boolean A;
        public boolean B;
        public final Camera w = new Camera();
    }

    public static final class Camera {
        public boolean d;
        public int e;
        public boolean f;
    }
}
