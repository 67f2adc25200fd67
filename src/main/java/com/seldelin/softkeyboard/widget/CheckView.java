/*
 * Adds no behaviour of its own: each constructor only forwards its arguments to the matching
 * VerticalTextView constructor, so this view lays out and draws exactly as that class does.
 */
package com.seldelin.softkeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seldelin.softkeyboard.view.VerticalTextView;

public class CheckView extends VerticalTextView {

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
