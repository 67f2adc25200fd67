/*
 * Settings callback installed as the flags listener; it passes the new integer straight to the
 * keyboard's setFuzzyFlag.
 */
package com.seldelin.softkeyboard.view.candidate;

import com.seldelin.softkeyboard.view.SettingsView;

final class KeyCodeListener implements SettingsView.OnFlagsChangeListener {
    private CandidatesBar owner;

    KeyCodeListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onFlagsChanged(int flag) {
        this.owner.keyboard.setFuzzyFlag(flag);
    }
}
