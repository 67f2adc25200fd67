/*
 * Click handler for the hide-keyboard button; it asks the keyboard service to hide its window.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

final class HideKeyboardListener implements View.OnClickListener {
    private CandidatesBar owner;

    HideKeyboardListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        this.owner.keyboard.hideWindow();
    }
}
