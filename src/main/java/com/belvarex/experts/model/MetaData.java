/*
 * Read-only count and next value; with no setters, only reflection-based parsing fills them.
 */
package com.belvarex.experts.model;

public class MetaData {
    private Number count;
    private String next;

    public Number getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }
}
