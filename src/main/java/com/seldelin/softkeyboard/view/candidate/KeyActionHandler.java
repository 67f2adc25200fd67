/*
 * Turns edit-panel actions into editing on the keyboard service: arrows move the cursor, and the
 * other actions select, cut, copy, paste or delete. Arrow behaviour depends on the panel's select
 * toggle, and some actions reset that toggle.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.view.inputmethod.InputConnection;

import com.seldelin.softkeyboard.view.EditControlView;

final class KeyActionHandler implements EditControlView.OnControlActionListener {
    private CandidatesBar owner;

    KeyActionHandler(CandidatesBar candidatesBar) {
        this.owner = candidatesBar;
    }

    @Override
    public final void onControlAction(EditControlView.OnControlActionListener.ControlAction action) {
        InputConnection currentInputConnection;
        switch (action) {
            // With select mode off, an arrow goes out through sendDownUpKeyEvents as a down/up
            // pair of KEYCODE_DPAD_LEFT (21); with it on, the same code goes to sendKeyCode
            // instead. Up (19), right (22) and down (20) follow the same pattern.
            case leftButtonAction:
                if (!this.owner.keyboardPanel.isSelectChecked()) {
                    this.owner.keyboard.sendDownUpKeyEvents(21);
                    return;
                } else {
                    this.owner.keyboard.sendKeyCode(21);
                    return;
                }
            case upButtonAction:
                if (!this.owner.keyboardPanel.isSelectChecked()) {
                    this.owner.keyboard.sendDownUpKeyEvents(19);
                    return;
                } else {
                    this.owner.keyboard.sendKeyCode(19);
                    return;
                }
            case rightButtonAction:
                if (!this.owner.keyboardPanel.isSelectChecked()) {
                    this.owner.keyboard.sendDownUpKeyEvents(22);
                    return;
                } else {
                    this.owner.keyboard.sendKeyCode(22);
                    return;
                }
            case downButtonAction:
                if (!this.owner.keyboardPanel.isSelectChecked()) {
                    this.owner.keyboard.sendDownUpKeyEvents(20);
                    return;
                } else {
                    this.owner.keyboard.sendKeyCode(20);
                    return;
                }
            case selectButtonAction:
                // Asks the editor to begin a selection with the framework's startSelectingText
                // context action; this is skipped when no input connection is bound.
                currentInputConnection = this.owner.keyboard.getCurrentInputConnection();
                if (currentInputConnection != null) {
                    currentInputConnection.performContextMenuAction(android.R.id.startSelectingText);
                    return;
                }
                return;
            case selectAllButtonAction:
                this.owner.keyboard.selectAll();
                return;
            // Cut, paste and delete reset select mode afterwards; copy and select all leave it as
            // it is.
            case cutButtonAction:
                this.owner.keyboard.cutText();
                this.owner.keyboardPanel.resetSelect();
                return;
            case copyButtonAction:
                this.owner.keyboard.copyText();
                return;
            case pasteButtonAction:
                this.owner.keyboard.pasteText();
                this.owner.keyboardPanel.resetSelect();
                return;
            case deleteButtonAction:
                this.owner.keyboard.onKey(-5, null);
                this.owner.keyboardPanel.resetSelect();
                return;
            // Any other action is ignored.
            default:
                return;
        }
    }
}
