/*
 * Closes the about screen when its back button is clicked, by calling finish on the activity it
 * was built with.
 */
package com.seldelin.softkeyboard.activities;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {

	private AboutActivity activity;

	AboutBackListener(AboutActivity aboutActivity) {
		this.activity = aboutActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
