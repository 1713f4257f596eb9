package com.sydalio.android;

/**
 * One stored entry: the value and the draft, each with its placeholder-converted form. Missing
 * columns are "".
 */
public class EntryRecord {
    public final String key;
    public final String value;
    public final String draft;
    public final String converted;
    public final String draftConverted;

    /**
     * For stores that keep no draft.
     */
    public EntryRecord(String key, String value, String converted) {
        this(key, value, "", converted, "");
    }

    public EntryRecord(String key, String value, String draft, String converted, String draftConverted) {
        this.key = key;
        this.value = value;
        this.draft = draft;
        this.converted = converted;
        this.draftConverted = draftConverted;
    }

    @Override
    public String toString() {
        return key + " = " + value;
    }
}
