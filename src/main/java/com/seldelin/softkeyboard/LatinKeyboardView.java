/*
 * Extends the keyboard view to change long-press handling: a long press on the cancel key is
 * consumed, and a long press on space opens the system input method picker.
 */
package com.seldelin.softkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import com.seldelin.softkeyboard.view.KeyboardView;

public class LatinKeyboardView extends KeyboardView {
    
    static final int KEYCODE_OPTIONS = -100;
    
    float mBackgroundDimAmount = -1;


    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only the key's first code is checked; for cancel, true is returned without reaching the
        // superclass handler.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            return true;
        } else if (key.codes[0] == ' ') {
            // Long-pressing space opens the system input method picker
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showInputMethodPicker();
            // After the picker is shown, the superclass still receives the long press, and its
            // result is returned.
            return super.onLongPress(key);
        } else {
            return super.onLongPress(key);
        }
    }

}
