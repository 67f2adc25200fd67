package com.seldelin.softkeyboard;

import android.content.SharedPreferences;

/**
 * Notifies the soft keyboard when shared preferences change.
 */
final class PreferenceListener implements
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The soft keyboard to notify for preference changed.
     */
    private SoftKeyboard keyboard;

    /**
     * Create a listener for changes.
     *
     * @param keyboard
     *                The keyboard to be notified of setting change.
     */
    PreferenceListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs,
            String key) {
        keyboard.reloadSettings();
    }
}
