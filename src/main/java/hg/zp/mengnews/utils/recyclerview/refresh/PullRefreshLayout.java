package hg.zp.mengnews.utils.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull up to load more: wraps one scrolling view (a RecyclerView). When that view is at its end and
 * the user drags further up by more than the trigger distance, a progress bar shows at the bottom
 * and the listener's onLoadMore runs once; setRefreshing(false) hides it again when the page has
 * come in. (Pull-down refresh stays with the SwipeRefreshLayout around it.)
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnPullListener {
        void onLoadMore(PullRefreshLayout pullRefreshLayout);
    }

    private final ProgressBar progress;
    private final int touchSlop;
    private final int trigger;
    private OnPullListener listener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (48 * context.getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the loading indicator; false also ends the current load. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            progress.bringToFront();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Tints the indicator with the first colour. */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            progress.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean atEnd() {
        View target = target();
        return target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && listener != null && downY - ev.getY() > touchSlop && atEnd()) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View target = target();
                if (target != null) {
                    target.setTranslationY(-Math.min(Math.max(downY - ev.getY(), 0), trigger * 2) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (target() != null) {
                    target().setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > trigger && !refreshing) {
                    setRefreshing(true);
                    listener.onLoadMore(this);
                }
                return true;
        }
        return true;
    }
}
