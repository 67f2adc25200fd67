/*
 * Turns taps on the ten editing buttons of an EditControlView into one ControlAction each and
 * passes it to that view's action listener. The button is found by comparing object identity with
 * the view's button fields, so one listener instance can serve every button.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;

/**
 * 编辑按钮点击监听器
 */
final class EditButtonListener implements View.OnClickListener {
    private EditControlView controls;

    EditButtonListener(EditControlView controls) {
        this.controls = controls;
    }

    @Override
    public final void onClick(View v) {
        // With no action listener registered, the tap is dropped rather than queued for later.
        if (controls.actionListener == null) {
            return;
        }
        // A view that matches none of the ten fields falls through every branch and nothing is
        // sent. A newly added button needs both a field and a branch here.
        if (v == controls.leftButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.leftButtonAction);
        } else if (v == controls.upButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.upButtonAction);
        } else if (v == controls.rightButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.rightButtonAction);
        } else if (v == controls.downButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.downButtonAction);
        } else if (v == controls.selectButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.selectButtonAction);
        } else if (v == controls.selectAllButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.selectAllButtonAction);
        } else if (v == controls.cutButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.cutButtonAction);
        } else if (v == controls.copyButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.copyButtonAction);
        } else if (v == controls.pasteButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.pasteButtonAction);
        } else if (v == controls.deleteButton) {
            controls.actionListener.onControlAction(EditControlView.OnControlActionListener.ControlAction.deleteButtonAction);
        }
    }
}
