/*
 * Toggle for the edit-control panel. It reads the button's check state at click time: unchecked
 * opens the panel, while checked closes every panel through dismissPanels(false), which leaves the
 * button itself unchanged.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

import com.seldelin.softkeyboard.view.IconCheckButton;

final class ControlsToggleListener implements View.OnClickListener {
    private CandidatesBar owner;

    ControlsToggleListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        if (!((IconCheckButton) v).getChecked()) {
            this.owner.showKeyboardPanel();
        } else {
            this.owner.dismissPanels(Boolean.valueOf(false));
        }
    }
}
