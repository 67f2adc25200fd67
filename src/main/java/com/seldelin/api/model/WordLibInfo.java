package com.seldelin.api.model;

/**
 * The update server's answer to WordLib/GetWordLibs (read with Gson): the three library files.
 */
public final class WordLibInfo {
    private WordLibItem wrdlItem;
    private WordLibItem twpItem;
    private WordLibItem mwpItem;

    public WordLibItem getWrdlItem() {
        return wrdlItem;
    }

    public WordLibItem getTwpItem() {
        return twpItem;
    }

    public WordLibItem getMwpItem() {
        return mwpItem;
    }
}
