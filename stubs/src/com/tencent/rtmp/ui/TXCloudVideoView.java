// Stand-in for Tencent's native live SDK (com.tencent.rtmp.ui.TXCloudVideoView): the view the
// engine renders into. It renders nothing; it holds its beauty renderer and the settings given.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.video.BeautyRenderer;

public class TXCloudVideoView extends FrameLayout {
    private BeautyRenderer beautyRenderer;
    public boolean useBeautyView;
    public int renderRotation;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyRenderer getBeautySurfaceView() {
        if (beautyRenderer == null) {
            beautyRenderer = new BeautyRenderer();
        }
        return beautyRenderer;
    }

    public void setUseBeautyView(boolean use) {
        useBeautyView = use;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
