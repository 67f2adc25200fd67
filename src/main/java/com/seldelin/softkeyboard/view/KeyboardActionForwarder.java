/*
 * Passes key events received as a KeyboardView callback on to that view's mKeyboardActionListener.
 */
package com.seldelin.softkeyboard.view;

/**
 * 软键盘回调转发器
 */
final class KeyboardActionForwarder implements KeyboardView.KeyboardViewCallback {
    private KeyboardView keyboardView;

    KeyboardActionForwarder(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
        keyboardView.mKeyboardActionListener.onKey(primaryCode, keyCodes);
        // The popup keyboard is dismissed only after the listener has handled the key.
        keyboardView.dismissPopupKeyboard();
    }

    @Override
    public final void onText(CharSequence text) {
        keyboardView.mKeyboardActionListener.onText(text);
        keyboardView.dismissPopupKeyboard();
    }

    /**
     * Cancel, dismiss and swipe-done events are dropped without reaching the listener.
     */
    @Override
    public final void onCancel() {
    }

    /**
     * Press and release pass through without dismissing the popup.
     */
    @Override
    public final void onPress(int primaryCode) {
        keyboardView.mKeyboardActionListener.onPress(primaryCode);
    }

    @Override
    public final void onRelease(int primaryCode) {
        keyboardView.mKeyboardActionListener.onRelease(primaryCode);
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onSwipeDone() {
    }
}
