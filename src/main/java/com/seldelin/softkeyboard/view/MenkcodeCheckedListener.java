/*
 * Keeps the menkcode and Unicode boxes opposite. A change here sets unicodeCheck to the reverse
 * and reports the negation of isChecked as the new Unicode state.
 */
package com.seldelin.softkeyboard.view;

import android.widget.CompoundButton;

final class MenkcodeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private SettingsView settingsView;

    MenkcodeCheckedListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.settingsView.unicodeCheck.setChecked(!isChecked);
        if (this.settingsView.orientationListener != null) {
            this.settingsView.orientationListener.onUnicodeChanged(!isChecked);
        }
    }
}
