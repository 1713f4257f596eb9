/*
 * Holds four distinct int constants naming slide-in and slide-out animations for left and right.
 */
package com.belvarex.login;

public final class R$anim {
    public static final int slide_in_left = 2130772072;
    public static final int slide_in_right = 2130772073;
    public static final int slide_out_left = 2130772077;
    public static final int slide_out_right = 2130772079;
}
