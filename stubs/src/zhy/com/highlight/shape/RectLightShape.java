// Stand-in for zhy highlight's zhy.com.highlight.shape.RectLightShape (not served): lights the
// anchor's rectangle (leaves it out of the dimmed overlay).
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    @Override
    public void clipOut(Canvas canvas, RectF anchor) {
        canvas.clipRect(anchor, Region.Op.DIFFERENCE);
    }
}
