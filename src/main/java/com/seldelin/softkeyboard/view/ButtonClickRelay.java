/*
 * Forwards any click on the view it is attached to as a programmatic click on verticalCheck, so
 * that box's listeners run as if it were tapped.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

final class ButtonClickRelay implements View.OnClickListener {
    private SettingsView settingsView;

    ButtonClickRelay(SettingsView view) {
        this.settingsView = view;
    }

    @Override
    public final void onClick(View v) {
        this.settingsView.verticalCheck.performClick();
    }
}
