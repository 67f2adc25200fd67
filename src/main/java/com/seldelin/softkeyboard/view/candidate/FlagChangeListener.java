/*
 * Settings callback that switches inline candidate display: it updates the bar's inlineMode,
 * stores the value through setPrediction, then picks the active candidate view again.
 */
package com.seldelin.softkeyboard.view.candidate;

import com.seldelin.softkeyboard.view.SettingsView;

final class FlagChangeListener implements SettingsView.OnUnicodeChangeListener {
    private CandidatesBar owner;

    FlagChangeListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onUnicodeChanged(Boolean flag) {
        this.owner.inlineMode = flag;
        this.owner.keyboard.setPrediction(flag);
        this.owner.ensureCandidateViews();
    }
}
