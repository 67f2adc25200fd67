/*
 * Lets a tap on the menkcode row container act as a tap on its checkbox, toggling it and running
 * its checked listener.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

final class MenkcodeCheckClickListener implements View.OnClickListener {
    private SettingsView settingsView;

    MenkcodeCheckClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View view) {
        settingsView.menkcodeCheck.performClick();
    }
}
