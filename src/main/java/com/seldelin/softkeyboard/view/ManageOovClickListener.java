/*
 * Opens ManageOOVActivity when the OOV entry in SettingsView is tapped.
 */
package com.seldelin.softkeyboard.view;

import android.content.Intent;
import android.view.View;

import com.seldelin.softkeyboard.activities.ManageOOVActivity;

final class ManageOovClickListener implements View.OnClickListener {
    private SettingsView settingsView;

    ManageOovClickListener(SettingsView view) {
        this.settingsView = view;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.settingsView.getContext(), ManageOOVActivity.class);
        // NEW_TASK is required because the view's context may not be an Activity. SINGLE_TOP
        // reuses an instance already on top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.settingsView.getContext().startActivity(intent);
    }
}
