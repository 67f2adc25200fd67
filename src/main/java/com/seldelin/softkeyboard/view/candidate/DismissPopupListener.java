/*
 * Click handler given to the full-candidates view; it closes that popup through the bar's
 * dismissCandidates.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

final class DismissPopupListener implements View.OnClickListener {
    private CandidatesBar owner;

    DismissPopupListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dismissCandidates();
    }
}
