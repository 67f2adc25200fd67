/*
 * Runs KeyboardView's timed work by message code: showing a key, hiding the preview text,
 * repeating a held key and opening a popup.
 */
package com.seldelin.softkeyboard.view;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按键重复处理器
 */
final class KeyRepeatHandler extends Handler {
    private KeyboardView keyboardView;

    KeyRepeatHandler(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes: 1 calls showKey with arg1, 2 hides the preview, 3 repeats
        // the key, 4 opens a popup for the MotionEvent in obj.
        switch (msg.what) {
            case 1:
                keyboardView.showKey(msg.arg1);
                return;
            case 2:
                keyboardView.mPreviewText.setVisibility(View.INVISIBLE);
                return;
            case 3:
                // The repeat reschedules itself every 50 ms for as long as repeatKey returns true;
                // a false return ends the chain.
                if (keyboardView.repeatKey()) {
                    sendMessageDelayed(Message.obtain(this, 3), 50L);
                    return;
                }
                return;
            case 4:
                // obj must hold a MotionEvent; any other type makes the cast throw
                // ClassCastException.
                keyboardView.openPopupIfRequired((MotionEvent) msg.obj);
                return;
            default:
                return;
        }
    }
}
