package com.seldelin.android.text;

/**
 * One fixed dictionary entry: its code, the text it outputs and the glyph it shows as.
 */
public final class DictEntry {
    public final String code;
    public final String text;
    public final String glyph;

    public DictEntry(String code, String text, String glyph) {
        this.code = code;
        this.text = text;
        this.glyph = glyph;
    }
}
