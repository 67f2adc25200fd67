/*
 * Builds the reverse lookup, from symbol strings to integer key codes, filled by its constructor
 * so a caller can map text back to a code.
 */
package com.seldelin.ime;

import java.util.HashMap;

final class SymbolToKeyCodeMap extends HashMap {
    /**
     * Values are autoboxed Integers; as with any HashMap, a put whose key equals one already
     * stored replaces that value, so only the last code put for a given symbol string remains.
     */
    SymbolToKeyCodeMap() {
        put("", 57925);
        put("", 57926);
        put("", 57927);
        put("", 57928);
        put("", 57929);
        put("", 57930);
        put("", 57931);
        put("", 57932);
        put("", 57933);
        put("", 57924);
        put("", 57913);
        put("", 57908);
        put("", 57919);
        put("", 57920);
        put("", 57921);
        put("", 57922);
        put("", 57923);
        put("", 57938);
        put("", 57949);
        put("", 57950);
        put("", 57914);
        put("", 57915);
        put("", 57916);
        put("", 57917);
        put("", 57918);
        put("", 57951);
        put("", 57911);
        put("", 57910);
        put("", 57937);
        put("", 57936);
        put("", 57939);
        put("", 57940);
        put("", 57941);
        put("", 57942);
        put("", 57945);
        put("", 57946);
        put("", 57952);
        put("", 57912);
        put("", 57934);
        put("", 57935);
        put("", 57943);
        put("", 57944);
        put("", 57947);
        put("", 57948);
        put("", 57909);
    }
}
