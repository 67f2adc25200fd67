/*
 * Candidate view hosted in the bar. It passes picked indexes to the keyboard and moves the bar
 * into or out of the more-button state as its candidates overflow or fit.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.content.Context;

final class MoreCandidatesView extends HorizontalCandidateView {
    private CandidatesBar owner;

    MoreCandidatesView(CandidatesBar candidatesBar, Context context) {
        super(context);
        this.owner = candidatesBar;
    }

    @Override
    public final void onCandidatePicked(int index) {
        this.owner.keyboard.selectCandidate(index);
    }

    /**
     * Overflow enters candidatesHasMore unless the candidates came from assets. Any other call
     * returns to candidates only from candidatesHasMore, so a false call in the normal state
     * changes nothing.
     */
    @Override
    public final void onOverflowChanged(Boolean overFlow) {
        if (overFlow.booleanValue() && !this.owner.candidatesFromAssets) {
            this.owner.setState(CandidatesBar.CandidateState.candidatesHasMore);
        } else if (this.owner.state == CandidatesBar.CandidateState.candidatesHasMore) {
            this.owner.setState(CandidatesBar.CandidateState.candidates);
        }
    }
}
