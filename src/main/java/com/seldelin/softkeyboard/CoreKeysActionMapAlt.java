/*
 * Holds the same three entries as CoreKeysActionMap, mapping mode change, delete and enter (10) to
 * a single handler; any other code, shift included, looks up as null.
 */
package com.seldelin.softkeyboard;

import android.inputmethodservice.Keyboard;

import com.seldelin.softkeyboard.view.KeyboardView;

import java.util.HashMap;

final class CoreKeysActionMapAlt extends HashMap {

	CoreKeysActionMapAlt(SoftKeyboard keyboard,
			KeyboardView.KeyActionHandler keyActionHandler) {

		// Mode change key
		put(Keyboard.KEYCODE_MODE_CHANGE, keyActionHandler);

		// Delete key
		put(Keyboard.KEYCODE_DELETE, keyActionHandler);

		// Enter key
		put(10, keyActionHandler);
	}
}
