/*
 * Holds int constants for four slide animations, read by name from other code.
 */
package com.belvarex.water;

public final class R$anim {

    public static final int slide_in_left = 2130772072;

    public static final int slide_in_right = 2130772073;

    public static final int slide_out_left = 2130772077;

    public static final int slide_out_right = 2130772079;
}
