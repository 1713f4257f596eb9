/*
 * Declares fixed int identifiers for color resources, one constant per named color.
 */
package com.belvarex.clinic;

public final class R$color {
    public static final int blue_corn_700 = 2131099812;
    public static final int sequence_status_bar_color = 2131101823;
    public static final int transparent = 2131102058;
}
