/*
 * Lets a tap anywhere on the horizontal-option row act as a tap on its checkbox, which toggles the
 * box and runs its checked listener.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

/**
 * 水平横排点击监听器
 */
final class HorizontalCheckClickListener implements View.OnClickListener {
    private SettingsView settingsView;

    HorizontalCheckClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View view) {
        settingsView.horizontalCheck.performClick();
    }
}
