package com.seldelin.utility.pairs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One user word: the Latin code typed (key) and the word (value). enabled is its row's check box:
 * ManageOOVActivity keeps the words left unchecked and deletes the checked ones.
 */
public final class MappingEntry {
    public String key;
    public String value;
    public boolean enabled;

    public MappingEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads the list the engine writes (GetOOVList): UTF-8, one "key\tvalue" a line. A missing
     * file gives an empty list; lines without a tab are skipped.
     */
    public static List parseFile(String path) {
        List entries = new ArrayList();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    entries.add(new MappingEntry(line.substring(0, tab), line.substring(tab + 1)));
                }
            }
        } catch (IOException e) {
            // no list yet
        }
        return entries;
    }
}
