// Stand-in for zhy highlight's zhy.com.highlight.position.OnBottomPosCallback (not served): puts the
// tip below the anchor, its left edge on the anchor's, offset dp away.
package zhy.com.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback implements HighLight.OnPosCallback {

    private final float offset;

    public OnBottomPosCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public PointF position(RectF anchor, int tipWidth, int tipHeight, float density) {
        float offsetPx = offset * density;
        return new PointF(anchor.left, anchor.bottom + offsetPx);
    }
}
