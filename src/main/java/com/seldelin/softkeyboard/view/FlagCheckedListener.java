/*
 * Keeps SettingsView.flags in step with its option checkboxes, where each checkbox tag is one bit
 * mask, and reports the whole mask after each change.
 */
package com.seldelin.softkeyboard.view;

import android.widget.CompoundButton;

/**
 * 勾选框状态变化监听器
 */
final class FlagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private SettingsView settingsView;

    FlagCheckedListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // flags is only updated while a flags listener is set.
        if (this.settingsView.flagsListener != null) {
            int tag = ((Integer) buttonView.getTag()).intValue();
            if (isChecked) {
                SettingsView target = this.settingsView;
                // Example: with flags 5, checking the box tagged 8 gives 13; unchecking the box
                // tagged 4 from 13 gives 9.
                target.flags |= tag;
            } else {
                SettingsView target = this.settingsView;
                target.flags &= ~tag;
            }
            this.settingsView.flagsListener.onFlagsChanged(this.settingsView.flags);
        }
    }
}
