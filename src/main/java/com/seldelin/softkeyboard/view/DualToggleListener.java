/*
 * Keeps verticalCheck opposite to the box this listens to, and passes that same opposite value to
 * the settings view's unicode listener when one is set. For example, checking the box unchecks
 * verticalCheck and sends false to the listener.
 */
package com.seldelin.softkeyboard.view;

import android.widget.CompoundButton;

final class DualToggleListener implements CompoundButton.OnCheckedChangeListener {
    private SettingsView settingsView;

    DualToggleListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.settingsView.verticalCheck.setChecked(!isChecked);
        if (this.settingsView.unicodeListener != null) {
            SettingsView.OnUnicodeChangeListener listener = this.settingsView.unicodeListener;
            listener.onUnicodeChanged(!isChecked);
        }
    }
}
