/*
 * Holds the ID of the regular font resource, not a Typeface object.
 */
package com.belvarex.growth;

public final class R$font {
    public static final int font_regular = 2131296269;
}
