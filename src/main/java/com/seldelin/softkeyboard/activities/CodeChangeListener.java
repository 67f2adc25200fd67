/*
 * Handles a change in the code radio group: it stores the chosen region through the activity's
 * SettingsStore and shows a toast that either names the chosen code or reports failure.
 */
package com.seldelin.softkeyboard.activities;

import android.widget.RadioGroup;

import com.seldelin.softkeyboard.R;
import com.seldelin.utility.SettingsStore;

final class CodeChangeListener implements RadioGroup.OnCheckedChangeListener {

	private SettingActivity settingActivity;

	CodeChangeListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Boolean res = false;
		String codeName;
		// Any checked id other than the GBK button selects the Seldelin region.
		if (checkedId == R.id.setting_radio_code_gbk) {
			res = settingActivity.inputSettings.setRegion(SettingsStore.Region2.GB);
			codeName = settingActivity.getResources().getString(
					R.string.settings_input_code_gbk);
		} else {
			res = settingActivity.inputSettings.setRegion(SettingsStore.Region2.Seldelin);
			codeName = settingActivity.getResources().getString(
					R.string.settings_input_code_seldelin);
		}
		String tip = settingActivity.getResources().getString(
				R.string.settings_input_code_name);
		String showMessage = "";
		// When setRegion returned true the toast is the tip string followed by the code name;
		// otherwise a fixed failure message is shown.
		if (res) {
			showMessage = tip + "" + codeName;
		} else {
			showMessage = "设置不成功，请稍后再试！";
		}

		settingActivity.showToast(showMessage);

	}
}
