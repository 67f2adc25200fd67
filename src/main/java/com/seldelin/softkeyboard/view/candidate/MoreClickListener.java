/*
 * Click handler for the more button, which setState shows only in candidatesHasMore; it opens the
 * full candidate list.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    private CandidatesBar owner;

    MoreClickListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        this.owner.showFullCandidates();
    }
}
