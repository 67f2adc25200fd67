/*
 * Turns drag gestures into horizontal scrolling of a HorizontalCandidateView, clamped to its
 * content, and marks the view as scrolling so that lifting the finger picks nothing.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HorizontalScrollListener extends GestureDetector.SimpleOnGestureListener {
    private HorizontalCandidateView owner;

    HorizontalScrollListener(HorizontalCandidateView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        this.owner.scrolling = true;
        int newX = (int) (this.owner.getScrollX() + dx);
        if (newX < 0)
            newX = 0;
        if (owner.getWidth() + newX > this.owner.contentWidth)
            newX = (int) (newX - dx);
        this.owner.scrollTarget = newX;
        this.owner.scrollTo(newX, this.owner.getScrollY());
        this.owner.invalidate();
        return true;
    }
}
