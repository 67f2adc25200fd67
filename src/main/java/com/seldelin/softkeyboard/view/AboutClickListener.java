package com.seldelin.softkeyboard.view;

import android.content.Intent;
import android.view.View;

import com.seldelin.softkeyboard.activities.AboutActivity;

final class AboutClickListener implements View.OnClickListener {
    private SettingsView settingsView;

    AboutClickListener(SettingsView view) {
        this.settingsView = view;
    }

    @Override
    public final void onClick(View view) {
        // Started from the keyboard's context, so it needs a task of its own.
        Intent intent = new Intent(this.settingsView.getContext(), AboutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.settingsView.getContext().startActivity(intent);
    }
}
