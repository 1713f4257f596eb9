/*
 * Holds int identifiers for animation resources as compile-time constants, all sharing the upper
 * 16 bits 0x7f01 and rising in alphabetical name order.
 */
package com.belvarex.community;

public final class R$anim {
    public static final int pulse = 0x7f010049;
    public static final int slide_in_bottom = 0x7f010067;
    public static final int slide_in_left = 0x7f010068;
    public static final int slide_out_bottom = 0x7f01006c;
    public static final int slide_out_right = 0x7f01006f;
    public static final int stay = 0x7f010073;
}
