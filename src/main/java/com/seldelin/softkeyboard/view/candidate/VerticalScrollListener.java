/*
 * Scrolls a VerticalCandidateView horizontally by each drag step, clamped at 0 and at
 * contentLength, without changing its picking state.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {
    private VerticalCandidateView owner;

    VerticalScrollListener(VerticalCandidateView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        int newX = (int) (this.owner.getScrollX() + dx);
        if (newX < 0)
            newX = 0;
        if (owner.getWidth() + newX > this.owner.contentLength)
            newX = (int) (newX - dx);
        this.owner.scrollTo(newX, this.owner.getScrollY());
        this.owner.invalidate();
        return true;
    }
}
