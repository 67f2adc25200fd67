/*
 * Lets the embedded keyboard type into a TextView. The factory creates one connection on every
 * show call and hands it to the keyboard, which writes text by appending it and sends key presses
 * straight to the view's key handlers. The factory's hide path reads the public textView field
 * back so it can drop the view's window focus.
 */
package com.seldelin.softkeyboard.embedded;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.TextView;

/**
 * Lets the embedded keyboard write into a plain TextView without the system input method. Only
 * commitText, sendKeyEvent and performContextMenuAction act; every other call is refused with false, null or 0.
 */
public class EditTextInputConnection extends IInputConnection {
    public EditTextInputConnection(TextView view) {
        super();
        textView = view;
    }

    /**
     * Public so that SoftKeyboardFactory.onHideWindow can reach the view after it gets this
     * connection back from the keyboard.
     */
    public TextView textView;

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Appends at the end of the existing text whatever the cursor or selection is, and
        // newCursorPosition is ignored; typing "b" into "ac" with the cursor after "a" gives
        // "acb".
        textView.append(text);
        return true;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return false;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        return null;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        return false;
    }

    @Override
    public boolean finishComposingText() {
        return false;
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        return null;
    }

    @Override
    public boolean beginBatchEdit() {
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        return false;
    }

    @Override
    public boolean deleteSurroundingText(int mbeforeLength, int mafterLength) {
        return false;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest req,
                                          int flags) {
        return null;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {

        return 0;
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        return null;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Calls the view's own onKeyDown and onKeyUp rather than dispatching the event, so a key
        // listener set on the view is not called; events with any other action, such as
        // ACTION_MULTIPLE, are dropped.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            textView.onKeyDown(event.getKeyCode(), event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            textView.onKeyUp(event.getKeyCode(), event);
        }
        return false;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return false;
    }

    @Override
    public boolean clearMetaKeyStates(int states) {
        return false;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        return false;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        // Ids are the TextView context-menu ids, such as android.R.id.selectAll, and the result is
        // the view's own report of whether it handled the id.
        return textView.onTextContextMenuItem(id);
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        return false;
    }
}
