package com.seldelin.softkeyboard.embedded;

import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

/**
 * Common base type for the embedded connections. It refuses the calls later platforms added to
 * InputConnection (cursor updates, content, code-point deletes), as the connections refuse
 * everything but text and key events.
 */
public abstract class IInputConnection implements InputConnection {
    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return false;
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public void closeConnection() {
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return false;
    }
}
