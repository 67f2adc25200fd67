/*
 * Forwards a tap on the back button to the same outside listener that receives candidate taps,
 * passing the back button as the view. Nothing happens while none is set.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class MoreCandidatesBackListener implements View.OnClickListener {
    private FullCandidatesView moreCandidates;

    MoreCandidatesBackListener(FullCandidatesView moreCandidates) {
        this.moreCandidates = moreCandidates;
    }

    @Override
    public final void onClick(View view) {
        if (moreCandidates.candidateClickListener != null) {
            moreCandidates.candidateClickListener.onClick(view);
        }
    }
}
