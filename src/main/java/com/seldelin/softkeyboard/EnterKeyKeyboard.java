package com.seldelin.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * Keyboard that remembers its enter key and builds keys with an adjusted
 * touch area.
 */
public final class EnterKeyKeyboard extends Keyboard {

    /**
     * The key with code 10 (enter).
     */
    private Key enterKey;

    /**
     * Create a keyboard with keys laid out as per the specified XML resource.
     *
     * @param context
     *            Context to generate this keyboard from.
     * @param xmlLayoutResId
     *            XML layout file to define the keyboard.
     */
    public EnterKeyKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    /**
     * Has no effect on the enter key.
     */
    final void resetEnterKey() {
        if (enterKey != null) {

        }
    }

    @Override
    protected final Key createKeyFromXml(Resources res, Row parent, int x,
            int y, XmlResourceParser parser) {
        Key key = new OffsetKey(res, parent, x, y, parser);

        // Remember the enter key
        if (key.codes[0] == 10) {
            enterKey = key;
        }

        return key;
    }

    static final class OffsetKey extends Key {

        public OffsetKey(Resources res, Row parent, int x, int y,
                XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public final boolean isInside(int x, int y) {
            // For key code -3 the touch area is shifted down by 10 pixels
            if (codes[0] == -3) {
                y -= 10;
            }
            return super.isInside(x, y);
        }
    }
}
