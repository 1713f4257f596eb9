/*
 * Builds a StringBuilder already holding the given text; a null value appends "null".
 */
package com.sydalio.android;

public final class StringBuilders {

    public static StringBuilder of(String value) {
        return new StringBuilder().append(value);
    }
}
