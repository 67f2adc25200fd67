package com.seldelin.softkeyboard.embedded;

import android.view.inputmethod.InputConnection;

/**
 * Common base type for the embedded connections; it adds nothing to InputConnection.
 */
public abstract class IInputConnection implements InputConnection {
}
