package com.seldelin.utility.symbols;

import android.graphics.drawable.Drawable;

/**
 * A symbol of the symbols panel: what it types (a text name, or else the char code) and the glyph
 * it shows as; icon, when given, is drawn instead of the glyph.
 */
public final class SymbolItem {
    public String name;
    public int code;
    public String glyph;
    public Drawable icon;

    public SymbolItem(int code, String glyph, Drawable icon) {
        this.code = code;
        this.glyph = glyph;
        this.icon = icon;
    }

    public SymbolItem(String name, String glyph, Drawable icon) {
        this.name = name;
        this.glyph = glyph;
        this.icon = icon;
    }
}
