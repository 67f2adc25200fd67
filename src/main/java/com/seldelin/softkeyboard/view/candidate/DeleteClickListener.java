/*
 * Click handler for the bar's delete button; it calls the keyboard's clearCandidates.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    private CandidatesBar owner;

    DeleteClickListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        this.owner.keyboard.clearCandidates();
    }
}
