/*
 * Click handler for the inline popup's clear button; it calls the keyboard's clearComposing.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

final class ClearCompositionListener implements View.OnClickListener {
    private CandidatesBar owner;

    ClearCompositionListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        this.owner.keyboard.clearComposing();
    }
}
