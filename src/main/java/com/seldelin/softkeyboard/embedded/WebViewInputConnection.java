/*
 * Lets the embedded keyboard type into a WebView page. Text goes to a page-side JavaScript
 * function named commitText through a javascript: URL, and key presses are re-dispatched to the
 * WebView as fresh events. Every other InputConnection call is refused with false, null or 0.
 */
package com.seldelin.softkeyboard.embedded;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.webkit.WebView;

public class WebViewInputConnection extends IInputConnection {
    public WebViewInputConnection(WebView view) {
        super();
        webView = view;
    }

    private WebView webView;

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The page must define a global commitText function; the escaping below doubles
        // backslashes first, so the ones added for quotes and line breaks stay single.
        String functionName = "commitText";
        // Escape the text so it stays inside the single-quoted JS string
        String escaped = String.valueOf(text).replace("\\", "\\\\")
                .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        // The text it's gives javascript:commitText('it\'s' ); the space before the closing
        // parenthesis is harmless in JavaScript.
        String javascript = "javascript:" + functionName + "(" + "'" + escaped
                + "' " + ")";
        webView.loadUrl(javascript);
        return false;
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
        // Only the action and key code are copied, so the meta state of the original event, such
        // as Shift, along with its repeat count and timestamps, is lost; other actions are
        // ignored.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    event.getKeyCode()));
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, event
                    .getKeyCode()));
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
        // Unlike the TextView connection, this one does not forward context-menu ids such as
        // select-all.
        return false;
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
