/*
 * Starts ManageOOVActivity when the OOV entry is clicked, using an explicit intent with the
 * settings activity as context.
 */
package com.seldelin.softkeyboard.activities;

import android.content.Intent;
import android.view.View;

final class OpenOovListener implements View.OnClickListener {

	private SettingActivity settingActivity;

	OpenOovListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(settingActivity, ManageOOVActivity.class);
		settingActivity.startActivity(intent);
	}
}
