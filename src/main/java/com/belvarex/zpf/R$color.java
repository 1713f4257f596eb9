/*
 * Holds the integer resource ID for the color named ww500; the value is a lookup key, not the
 * color.
 */
package com.belvarex.zpf;

public final class R$color {
    public static final int ww500 = 2131102248;
}
