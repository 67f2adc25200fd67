/*
 * Turns a tap on the symbol panel's delete button into a delete key event on the soft keyboard,
 * with no alternate key codes.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

/**
 * 符号删除按钮点击监听器
 */
final class SymbolDeleteListener implements View.OnClickListener {
    private SymbolsView symbolsView;

    SymbolDeleteListener(SymbolsView symbolsView) {
        this.symbolsView = symbolsView;
    }

    @Override
    public final void onClick(View v) {
        // -5 为删除键码
        symbolsView.keyboard.onKey(-5, null);
    }
}
