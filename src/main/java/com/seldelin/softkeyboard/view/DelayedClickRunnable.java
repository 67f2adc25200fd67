/*
 * Runs the outside candidate listener for a tapped view. The listener field is read when the task
 * runs, not when it was posted.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

/**
 * 延迟点击运行任务
 */
final class DelayedClickRunnable implements Runnable {
    private CandidateClickListener listener;
    private final View view;

    DelayedClickRunnable(CandidateClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void run() {
        listener.moreCandidates.candidateClickListener.onClick(view);
    }
}
