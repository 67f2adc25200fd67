/*
 * Receives each symbol chosen in the symbols panel and commits it as text through the keyboard's
 * commitPhrase.
 */
package com.seldelin.softkeyboard.view.candidate;

import com.seldelin.softkeyboard.view.SymbolsView;

final class TextCommitListener implements SymbolsView.OnSymbolSelectedListener {
    private CandidatesBar owner;

    TextCommitListener(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onSymbolSelected(String txt) {
        this.owner.keyboard.commitPhrase(txt);
    }
}
