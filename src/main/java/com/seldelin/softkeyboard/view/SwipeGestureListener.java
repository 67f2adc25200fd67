/*
 * Decides whether a fling on the KeyboardView is a swipe in one of four directions. It first
 * recomputes the swipe tracker's velocities from stored touch samples, then tests right, left, up
 * and down in that order. A matching swipe calls the view's swipe method and consumes the event. A
 * fling that fits a direction but fails the tracker check is sent as a key press instead.
 */
package com.seldelin.softkeyboard.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滑动手势监听器
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private KeyboardView keyboardView;

    SwipeGestureListener(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // While mPossiblePoly is set, no swipe is checked and the fling is not consumed.
        if (keyboardView.mPossiblePoly) {
            return false;
        }
        float absX = Math.abs(velocityX);
        float absY = Math.abs(velocityY);
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();
        // A horizontal swipe must travel more than half the view width, and a vertical one more
        // than half its height.
        int threshold = keyboardView.getWidth() / 2;
        int halfHeight = keyboardView.getHeight() / 2;

        // 计算惯性滑动的速度
        KeyboardView.SwipeTracker tracker = keyboardView.mSwipeTracker;
        float[] xPoints = tracker.pastX;
        float[] yPoints = tracker.pastY;
        long[] timePoints = tracker.pastTime;
        float lastX = xPoints[0];
        float lastY = yPoints[0];
        long lastTime = timePoints[0];
        int endIdx = 0;
        // Samples end at the first zero time, and no more than four are used.
        while (endIdx < 4 && timePoints[endIdx] != 0) {
            endIdx++;
        }
        float avgVeloY = 0.0f;
        float avgVeloX = 0.0f;
        // Each sample is measured against sample 0, not the previous one, and folded into a
        // running average. For example, x of 0, 10 and 30 px at 0, 10 and 20 ms gives 1000, then
        // (1000 + 1500) / 2 = 1250 px/s. Samples with the same time as sample 0 are skipped.
        for (int i = 1; i < endIdx; i++) {
            int dt = (int) (timePoints[i] - lastTime);
            if (dt != 0) {
                float v = ((xPoints[i] - lastX) / dt) * 1000;
                // An average of exactly 0 counts as unset, so a later sample replaces it rather
                // than being halved with it.
                if (avgVeloX == 0.0f) {
                    avgVeloX = v;
                } else {
                    avgVeloX = (avgVeloX + v) * 0.5f;
                }
                float v2 = ((yPoints[i] - lastY) / dt) * 1000;
                if (avgVeloY == 0.0f) {
                    avgVeloY = v2;
                } else {
                    avgVeloY = (avgVeloY + v2) * 0.5f;
                }
            }
        }
        tracker.xVelocity = avgVeloX < 0.0f ? Math.max(avgVeloX, -3.4028235E38f) : Math.min(avgVeloX, Float.MAX_VALUE);
        tracker.yVelocity = avgVeloY < 0.0f ? Math.max(avgVeloY, -3.4028235E38f) : Math.min(avgVeloY, Float.MAX_VALUE);

        float tv = keyboardView.mSwipeTracker.xVelocity;
        float tvy = keyboardView.mSwipeTracker.yVelocity;
        boolean swipeTriggered = false;
        // The fling must also be mostly along its axis; the downward case needs absX below half of
        // absY.
        if (velocityX > keyboardView.mSwipeThreshold &&
                absY < absX &&
                deltaX > threshold) {
            // With disambiguation on, the tracker velocity must reach a quarter of the fling
            // velocity in the same direction. For example, velocityX 2000 needs tv of at least
            // 500.
            if (!keyboardView.mDisambiguateSwipe ||
                    tv >= velocityX / 4.0f) {
                keyboardView.swipeRight();
                return true;
            }
            swipeTriggered = true;
        } else if (velocityX < (-keyboardView.mSwipeThreshold) &&
                absY < absX &&
                deltaX < (-threshold)) {
            if (!keyboardView.mDisambiguateSwipe ||
                    tv <= velocityX / 4.0f) {
                keyboardView.swipeLeft();
                return true;
            }
            swipeTriggered = true;
        } else if (velocityY < (-keyboardView.mSwipeThreshold) &&
                absX < absY &&
                deltaY < (-halfHeight)) {
            if (!keyboardView.mDisambiguateSwipe ||
                    tvy <= velocityY / 4.0f) {
                keyboardView.swipeUp();
                return true;
            }
            swipeTriggered = true;
        } else if (velocityY > keyboardView.mSwipeThreshold &&
                absX < absY / 2.0f &&
                deltaY > halfHeight) {
            if (!keyboardView.mDisambiguateSwipe ||
                    tvy >= velocityY / 4.0f) {
                keyboardView.swipeDown();
                return true;
            }
            swipeTriggered = true;
        }
        // A fling that passed a direction's speed, angle and distance tests but failed
        // disambiguation becomes a press of mDownKey at the start point.
        if (swipeTriggered) {
            keyboardView.detectAndSendKey(keyboardView.mDownKey,
                    keyboardView.mStartX, keyboardView.mStartY, e1.getEventTime());
        }
        return false;
    }
}
