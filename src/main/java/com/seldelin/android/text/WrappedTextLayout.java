package com.seldelin.android.text;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A StaticLayout that may also break a line after the Mongolian word separator U+E263, as after a
 * space (a zero-width space is put behind each one).
 */
public final class WrappedTextLayout extends StaticLayout {
    public WrappedTextLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align,
                             float spacingMult, float spacingAdd, boolean includePad) {
        super(breakable(text), paint, Math.max(width, 0), align, spacingMult, spacingAdd, includePad);
    }

    private static CharSequence breakable(CharSequence text) {
        if (text == null) return "";
        String s = text.toString();
        return s.indexOf('\ue263') < 0 ? text : s.replace("\ue263", "\ue263\u200b");
    }
}
