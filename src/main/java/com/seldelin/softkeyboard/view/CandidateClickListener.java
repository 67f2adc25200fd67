/*
 * Makes a tap on a candidate item select that candidate at once. If an outside listener is
 * registered, the same view is handed to it 300 ms later through DelayedClickRunnable.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

/**
 * 候选词点击监听器
 */
final class CandidateClickListener implements View.OnClickListener {
    FullCandidatesView moreCandidates;

    CandidateClickListener(FullCandidatesView moreCandidates) {
        this.moreCandidates = moreCandidates;
    }

    @Override
    public final void onClick(View view) {
        moreCandidates.keyboard.selectCandidate(((Integer) view.getTag()).intValue());
        if (moreCandidates.candidateClickListener != null) {
            moreCandidates.postDelayed(new DelayedClickRunnable(this, view), 300L);
        }
    }
}
