/*
 * Saves the unchecked entries, then reloads the list; the order matters, since updateList replaces
 * oovItems and their check states.
 */
package com.seldelin.softkeyboard.activities;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

	private ManageOOVActivity activity;

	DeleteClickListener(ManageOOVActivity manageOOVActivity) {
		this.activity = manageOOVActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.saveUnselectedItems();
		activity.updateList();
	}
}
