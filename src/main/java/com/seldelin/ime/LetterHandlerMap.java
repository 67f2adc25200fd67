/*
 * Maps the letters e, i, v, n, b, d and t to list objects, which SeldelinIME reads as DictEntry
 * lists for one-letter input.
 */
package com.seldelin.ime;

import java.util.HashMap;

final class LetterHandlerMap extends HashMap {

	LetterHandlerMap() {
		put("e", new ThreeEntryList(this));
		put("i", new SixEntryList(this));
		put("v", new FourEntryList(this));
		put("n", new ThreeEntryListWrapped(this));
		put("b", new ThreeEntryListAlt(this));
		put("d", new FourEntryListWrapped(this));
		put("t", new FiveEntryList(this));
	}

}
