/*
 * A ConstraintLayout that declines to intercept a touch gesture once it moves more horizontally
 * than vertically from its down point, leaving sideways drags to its children. All other cases use
 * the default interception.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

class MyConstraintLayout extends ConstraintLayout {

    private int mLastX = 0;
    private int mLastY = 0;
    /**
     * Coordinates of the last ACTION_DOWN, the reference point that every later move is measured
     * from.
     */
    private int x=0,y=0;

    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                x = (int) ev.getX();
                y = (int) ev.getY();

                break;

            case MotionEvent.ACTION_MOVE:
                int thisX = (int) ev.getX();
                int thisY = (int) ev.getY();
                mLastX = thisX;
                mLastY = thisY;

                // Deltas run from the down point, not from the previous move. A down at (100,100)
                // and a move to (160,120) give |-60| > |-20|, so that event is not intercepted.
                int deltaX = x - mLastX;

                int deltaY = y - mLastY;

                // 横向滑动时不拦截，交给子控件处理
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    return false;
                }
            // A move that is mostly vertical falls through to here and then to the default
            // decision.
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
