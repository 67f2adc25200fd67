/*
 * Settings screen: it opens a SettingsStore, wires the about and OOV entries to start their
 * activities, and checks the radio button matching the stored region before attaching
 * CodeChangeListener, which saves each new choice and reports it through showToast.
 */
package com.seldelin.softkeyboard.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldelin.softkeyboard.R;
import com.seldelin.utility.SettingsStore;

public class SettingActivity extends Activity {

	/**
	 * Read by CodeChangeListener, which calls setRegion on it.
	 */
	SettingsStore inputSettings;

	private RadioGroup codeRadioGroup;

    /**
     * Uses the application context and the long duration.
     */
    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
                .show();

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);

		inputSettings = new SettingsStore(getApplicationContext());
		inputSettings = new SettingsStore(getApplicationContext());
		codeRadioGroup = (RadioGroup) this
				.findViewById(R.id.settings_radiogroup_code);
		((TextView) findViewById(R.id.settings_about_tv))
				.setOnClickListener(new OpenAboutListener(this));
		((TextView) findViewById(R.id.settings_manage_oov))
				.setOnClickListener(new OpenOovListener(this));

		// isGb is true only when the stored region is GB; any other region checks the second
		// button.
		Boolean isGb = inputSettings.getRegion() == SettingsStore.Region2.GB;
		((RadioButton) codeRadioGroup.findViewById(R.id.setting_radio_code_gbk)).setChecked(isGb);
		((RadioButton) codeRadioGroup.findViewById(R.id.setting_radio_code_menk)).setChecked(!isGb);
		// Attached after the initial setChecked calls, so restoring the stored choice neither
		// writes it back nor shows a toast.
		codeRadioGroup.setOnCheckedChangeListener(new CodeChangeListener(this));
	}
}
