/*
 * Builds a list of three DictEntry objects, each made from three strings, appended by its
 * constructor.
 */
package com.seldelin.ime;

import com.seldelin.android.text.DictEntry;
import java.util.ArrayList;

final class ThreeEntryListWrapped extends ArrayList {
    ThreeEntryListWrapped(LetterHandlerMap handlerMap) {
        add(new DictEntry("", "", ""));
        add(new DictEntry("", "", ""));
        add(new DictEntry("", "", ""));
    }
}
