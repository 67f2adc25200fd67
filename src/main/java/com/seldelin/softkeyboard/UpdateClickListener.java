package com.seldelin.softkeyboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The new-version dialog's update button: opens the keyboard's download site and closes the dialog.
 */
final class UpdateClickListener implements View.OnClickListener {
    private NewVersionView view;

    UpdateClickListener(NewVersionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ime.vendor.example"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
        view.setVisibility(View.GONE);
    }
}
