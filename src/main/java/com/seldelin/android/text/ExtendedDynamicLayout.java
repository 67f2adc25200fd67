package com.seldelin.android.text;

import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;

/**
 * A DynamicLayout (reflows as its Editable changes) that never takes a negative wrap width.
 */
public final class ExtendedDynamicLayout extends DynamicLayout {
    public ExtendedDynamicLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align,
                                 float spacingMult, float spacingAdd, boolean includePad) {
        super(text, paint, Math.max(width, 0), align, spacingMult, spacingAdd, includePad);
    }
}
