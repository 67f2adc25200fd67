/*
 * Builds a list holding four DictEntry objects, added in order when the constructor runs.
 */
package com.seldelin.ime;

import com.seldelin.android.text.DictEntry;
import java.util.ArrayList;

final class FourEntryList extends ArrayList {
    FourEntryList(LetterHandlerMap handlerMap) {
        add(new DictEntry("", "", ""));
        add(new DictEntry("", "", ""));
        add(new DictEntry("", "", ""));
        add(new DictEntry("", "", ""));
    }
}
