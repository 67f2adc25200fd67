/*
 * Makes a click anywhere on a row act like a click on its checkbox, so the state toggles and
 * OovCheckedListener runs.
 */
package com.seldelin.softkeyboard.activities;

import android.view.View;
import android.widget.CheckBox;

import com.seldelin.softkeyboard.R;

final class RowClickListener implements View.OnClickListener {

	RowClickListener(ManageOOVActivity.OovAdapter oovAdapter) {
	}

	@Override
	public final void onClick(View view) {
		((CheckBox) view.findViewById(R.id.cb_oov_item)).performClick();
	}
}
