/*
 * Integer IDs of animation resources for sliding content in and out, toward the left and toward
 * the right.
 */
package com.belvarex.growth;

public final class R$anim {
    public static final int slide_in_left = 2130772072;
    public static final int slide_in_right = 2130772073;
    public static final int slide_out_left = 2130772077;
    public static final int slide_out_right = 2130772079;
}
