/*
 * Starts AboutActivity when the about text is clicked, using an explicit intent with the settings
 * activity as context.
 */
package com.seldelin.softkeyboard.activities;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements View.OnClickListener {

	private SettingActivity settingActivity;

	OpenAboutListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(settingActivity, AboutActivity.class);
		settingActivity.startActivity(intent);
	}
}
