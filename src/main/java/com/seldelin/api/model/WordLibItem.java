package com.seldelin.api.model;

/**
 * One word-library file on the update server: its name under SysData, its version and where to
 * download it.
 */
public final class WordLibItem {
    public String fileName;
    public int version;
    public String downloadUrl;
}
