// Stand-in for zhy highlight's zhy.com.highlight.position.OnLeftPosCallback (not served): puts the
// tip left of the anchor, its top edge on the anchor's, offset dp away.
package zhy.com.highlight.position;

import android.graphics.PointF;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnLeftPosCallback implements HighLight.OnPosCallback {

    private final float offset;

    public OnLeftPosCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public PointF position(RectF anchor, int tipWidth, int tipHeight, float density) {
        float offsetPx = offset * density;
        return new PointF(anchor.left - offsetPx - tipWidth, anchor.top);
    }
}
