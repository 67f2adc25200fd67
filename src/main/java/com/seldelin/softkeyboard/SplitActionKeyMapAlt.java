package com.seldelin.softkeyboard;

import android.inputmethodservice.Keyboard;

import com.seldelin.softkeyboard.view.KeyboardView;

import java.util.HashMap;

final class SplitActionKeyMapAlt extends HashMap {

        SplitActionKeyMapAlt(SoftKeyboard keyboard,
                KeyboardView.KeyActionHandler allKeyActionHandler,
                KeyboardView.KeyActionHandler otherKeyActionHandler) {

            // Shift key
            put(Keyboard.KEYCODE_SHIFT, allKeyActionHandler);

            // Mode change key
            put(Keyboard.KEYCODE_MODE_CHANGE, otherKeyActionHandler);

            // Delete key
            put(Keyboard.KEYCODE_DELETE, otherKeyActionHandler);

            put(-8, otherKeyActionHandler);

            // Enter key
            put(10, otherKeyActionHandler);
        }
    }
