/*
 * Builds strings from collections with no separator before the first element or after the last;
 * each element goes through StringBuilder.append, so a null item or value appears as "null".
 */
package com.zalnovex.expertconnect.util;

import java.util.Map;

/**
 * Joins list items, or map entries as key-value pairs, with single-character separators.
 */
public final class Joiner {

    private Joiner() {
    }

    /**
     * Example: items a, b, c with ',' give "a,b,c"; an empty iterable gives "".
     */
    public static String join(Iterable<?> items, char separator) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Entries follow the map's iteration order; {x=1, y=2} with '=' and '&' gives "x=1&y=2". A
     * non-empty builder shows an entry was written, since each entry adds at least its key-value
     * separator.
     */
    public static String join(Map<?, ?> map, char keyValueSeparator, char separator) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(entry.getKey()).append(keyValueSeparator).append(entry.getValue());
        }
        return builder.toString();
    }
}
