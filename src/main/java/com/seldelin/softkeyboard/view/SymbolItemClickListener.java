/*
 * Maps a tap on a symbol grid cell to that cell's text and hands it to the symbol listener; taps
 * are ignored while none is set.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;
import android.widget.AdapterView;

import com.seldelin.utility.symbols.SymbolItem;

/**
 * 符号网格项点击监听器
 */
final class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    private SymbolsView symbolsView;

    SymbolItemClickListener(SymbolsView symbolsView) {
        this.symbolsView = symbolsView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (symbolsView.symbolListener != null) {
            // The grid position indexes symbols directly, so the list order must match the
            // adapter's.
            SymbolItem item = (SymbolItem) symbolsView.symbols.get(position);
            String text = item.name;
            // Items without a name send their code as a single char.
            if (item.name == null) {
                text = String.valueOf((char) item.code);
            }
            symbolsView.symbolListener.onSymbolSelected(text);
        }
    }
}
