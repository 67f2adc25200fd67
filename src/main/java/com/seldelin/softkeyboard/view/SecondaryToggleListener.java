/*
 * Keeps horizontalCheck the inverse of the box this is attached to: checking that box unchecks
 * horizontalCheck, and unchecking it checks horizontalCheck.
 */
package com.seldelin.softkeyboard.view;

import android.widget.CompoundButton;

final class SecondaryToggleListener implements CompoundButton.OnCheckedChangeListener {
    private SettingsView settingsView;

    SecondaryToggleListener(SettingsView view) {
        this.settingsView = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.settingsView.horizontalCheck.setChecked(!isChecked);
    }
}
