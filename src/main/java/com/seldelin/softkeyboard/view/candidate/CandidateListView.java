/*
 * Inline candidate view shown in the bar's vertical popup; a picked index goes straight to the
 * keyboard's selectCandidate.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.content.Context;

final class CandidateListView extends VerticalCandidateView {
    private CandidatesBar owner;

    CandidateListView(CandidatesBar candidatesBar, Context context) {
        super(context);
        this.owner = candidatesBar;
    }

    @Override
    public final void onCandidatePicked(int index) {
        this.owner.keyboard.selectCandidate(index);
    }
}
