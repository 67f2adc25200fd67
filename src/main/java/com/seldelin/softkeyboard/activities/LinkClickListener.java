/*
 * Opens the URL stored in the clicked view's tag with an ACTION_VIEW intent started from the about
 * activity; the tag must be a String or the cast throws.
 */
package com.seldelin.softkeyboard.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class LinkClickListener implements View.OnClickListener {

	private AboutActivity activity;

	LinkClickListener(AboutActivity aboutActivity) {
		this.activity = aboutActivity;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse(((String) v.getTag()));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
