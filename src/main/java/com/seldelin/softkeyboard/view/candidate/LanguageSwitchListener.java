package com.seldelin.softkeyboard.view.candidate;

import com.seldelin.softkeyboard.view.SettingsView;
import com.seldelin.utility.SettingsStore;

final class LanguageSwitchListener implements SettingsView.OnUnicodeChangeListener {
    private CandidatesBar owner;

    LanguageSwitchListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onUnicodeChanged(Boolean unicode) {
        // True selects the GB code type, false selects Seldelin. Installed as the settings view's
        // orientation listener.
        this.owner.keyboard.setScriptVersion(unicode.booleanValue() ? SettingsStore.Region2.GB : SettingsStore.Region2.Seldelin);
    }
}
