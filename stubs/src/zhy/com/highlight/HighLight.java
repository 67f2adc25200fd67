// Stand-in for zhy highlight's zhy.com.highlight.HighLight (not served): a first-run guide. show()
// lays a dimmed overlay over the activity with each anchor view left lit and its tip layout placed
// by its position callback; a tap on the overlay removes it (unless autoRemove(false)) and calls the
// click callback. All tips of one HighLight show at once (enableNext is taken and ignored).
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {

    /** Where a tip goes, given the anchor's rectangle and the tip's size (px). */
    public interface OnPosCallback {
        PointF position(RectF anchor, int tipWidth, int tipHeight, float density);
    }

    /** The lit area's shape: leaves the anchor out of the dimmed overlay. */
    public interface LightShape {
        void clipOut(Canvas canvas, RectF anchor);
    }

    private static final class Item {
        final int viewId;
        final View view;
        final int layoutId;
        final OnPosCallback pos;
        final LightShape shape;
        RectF rect;

        Item(int viewId, View view, int layoutId, OnPosCallback pos, LightShape shape) {
            this.viewId = viewId;
            this.view = view;
            this.layoutId = layoutId;
            this.pos = pos;
            this.shape = shape;
        }
    }

    private final Activity activity;
    private final List<Item> items = new ArrayList<>();
    private boolean autoRemove = true;
    private HighLightInterface.OnClickCallback clickCallback;
    private FrameLayout overlay;

    public HighLight(Context context) {
        this.activity = (Activity) context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        return this;
    }

    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        activity.getWindow().getDecorView().post(callback::onLayouted);
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback pos, LightShape shape) {
        items.add(new Item(viewId, null, decorLayoutId, pos, shape));
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback pos, LightShape shape) {
        items.add(new Item(0, view, decorLayoutId, pos, shape));
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                canvas.save();
                for (Item it : items) {
                    if (it.rect != null && it.shape != null) {
                        it.shape.clipOut(canvas, it.rect);
                    }
                }
                canvas.drawColor(0xB0000000);
                canvas.restore();
                super.dispatchDraw(canvas);
            }
        };
        float density = activity.getResources().getDisplayMetrics().density;
        int[] origin = new int[2];
        int[] loc = new int[2];
        decor.getLocationInWindow(origin);
        for (Item it : items) {
            View anchor = it.view != null ? it.view : activity.findViewById(it.viewId);
            if (anchor == null) {
                continue;
            }
            anchor.getLocationInWindow(loc);
            float left = loc[0] - origin[0];
            float top = loc[1] - origin[1];
            it.rect = new RectF(left, top, left + anchor.getWidth(), top + anchor.getHeight());
            View tip = LayoutInflater.from(activity).inflate(it.layoutId, overlay, false);
            tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            PointF p = it.pos.position(it.rect, tip.getMeasuredWidth(), tip.getMeasuredHeight(), density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) Math.max(0, p.x);
            lp.topMargin = (int) Math.max(0, p.y);
            overlay.addView(tip, lp);
        }
        overlay.setOnClickListener(v -> {
            if (autoRemove) {
                remove();
            }
            if (clickCallback != null) {
                clickCallback.onClick();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
        return this;
    }
}
