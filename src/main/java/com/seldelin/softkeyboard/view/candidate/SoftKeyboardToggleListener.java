/*
 * Click handler for the keyboard icon; it closes every tool panel and unchecks the current panel's
 * button, leaving the full-candidates popup open.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

final class SoftKeyboardToggleListener implements View.OnClickListener {
    private CandidatesBar owner;

    SoftKeyboardToggleListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        owner.dismissPanels(Boolean.valueOf(true));
    }
}
