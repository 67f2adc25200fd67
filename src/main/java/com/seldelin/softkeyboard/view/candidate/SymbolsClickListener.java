/*
 * Toggle for the symbols panel: unchecked opens it, while checked closes every panel through
 * dismissPanels(false) without unchecking the tagged button.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.View;

import com.seldelin.softkeyboard.view.IconCheckButton;

final class SymbolsClickListener implements View.OnClickListener {
    private CandidatesBar owner;

    SymbolsClickListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onClick(View v) {
        if (!((IconCheckButton) v).getChecked()) {
            owner.showSymbolsPanel();
        } else {
            owner.dismissPanels(Boolean.valueOf(false));
        }
    }
}
