/*
 * Maps five key codes to one shared handler, so shift, mode change, delete, code -8 and enter (10)
 * all dispatch to the same KeyActionHandler given at construction.
 */
package com.seldelin.softkeyboard;

import android.inputmethodservice.Keyboard;

import com.seldelin.softkeyboard.view.KeyboardView;

import java.util.HashMap;

final class AllKeysSingleActionMap extends HashMap {

        /**
         * Codes are stored as boxed Integer keys, so get with any code not put here returns null.
         */
        AllKeysSingleActionMap(SoftKeyboard keyboard,
                KeyboardView.KeyActionHandler allKeyActionHandler) {

            // Shift key
            put(Keyboard.KEYCODE_SHIFT, allKeyActionHandler);

            // Mode change key
            put(Keyboard.KEYCODE_MODE_CHANGE, allKeyActionHandler);

            // Delete key
            put(Keyboard.KEYCODE_DELETE, allKeyActionHandler);

            put(-8, allKeyActionHandler);

            // Enter key
            put(10, allKeyActionHandler);
        }
    }
