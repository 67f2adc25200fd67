/*
 * Finishes the OOV management screen when its back button is clicked.
 */
package com.seldelin.softkeyboard.activities;

import android.view.View;

final class ManageBackListener implements View.OnClickListener {

	private ManageOOVActivity activity;

	ManageBackListener(ManageOOVActivity manageOOVActivity) {
		this.activity = manageOOVActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
