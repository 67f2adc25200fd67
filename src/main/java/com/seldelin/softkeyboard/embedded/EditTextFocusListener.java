/*
 * Shows the embedded keyboard over a TextView when it gains focus, and hides the shared keyboard
 * when the view loses focus.
 */
package com.seldelin.softkeyboard.embedded;

import android.view.View;
import android.widget.TextView;

final class EditTextFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            SoftKeyboardFactory.ShowOnEditText((TextView) v);
        } else {
            SoftKeyboardFactory.onHideWindow(SoftKeyboardFactory.mSoftKeyboard);
        }
    }

}
