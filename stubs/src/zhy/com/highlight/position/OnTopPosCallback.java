// Stand-in for zhy highlight's zhy.com.highlight.position.OnTopPosCallback (not served): puts the
// tip above the anchor, its left edge on the anchor's, offset dp away.
package zhy.com.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnTopPosCallback implements HighLight.OnPosCallback {

    private final float offset;

    public OnTopPosCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public PointF position(RectF anchor, int tipWidth, int tipHeight, float density) {
        float offsetPx = offset * density;
        return new PointF(anchor.left, anchor.top - offsetPx - tipHeight);
    }
}
