/*
 * Keeps the Unicode and menkcode boxes opposite and reports the new Unicode state to the
 * orientation listener.
 */
package com.seldelin.softkeyboard.view;

import android.widget.CompoundButton;

final class UnicodeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private SettingsView settingsView;

    UnicodeCheckedListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If menkcode was checked, unchecking it runs MenkcodeCheckedListener, which also reports.
        // Checking Unicode then reaches the listener twice with true.
        this.settingsView.menkcodeCheck.setChecked(!isChecked);
        if (this.settingsView.orientationListener != null) {
            this.settingsView.orientationListener.onUnicodeChanged(isChecked);
        }
    }
}
