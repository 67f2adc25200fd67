/*
 * Turns a tap on an option row into a click on the row's first child; the tapped view must be a
 * ViewGroup with at least one child.
 */
package com.seldelin.softkeyboard.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 行点击监听器
 * 点击行时，触发该行第一个子视图的点击
 */
final class RowClickListener implements View.OnClickListener {
    RowClickListener(SettingsView settingsView) {
    }

    @Override
    public final void onClick(View view) {
        ((ViewGroup) view).getChildAt(0).performClick();
    }
}
