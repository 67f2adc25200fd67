/*
 * Copies a checkbox's new state into the enabled flag of its entry, found by the Integer position
 * tag on the checkbox's direct parent, which must be the row view the adapter tags.
 */
package com.seldelin.softkeyboard.activities;

import android.view.View;
import android.widget.CompoundButton;

import com.seldelin.utility.pairs.MappingEntry;

final class OovCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private ManageOOVActivity activity;

	OovCheckedListener(ManageOOVActivity manageOOVActivity) {
		this.activity = manageOOVActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		int position = (Integer) ((View) buttonView.getParent()).getTag();
		MappingEntry item = (MappingEntry) activity.oovItems.get(position);
		item.enabled = isChecked;
	}
}
