/*
 * Static int identifiers for named animation resources, readable without any instance.
 */
package com.belvarex.exoplayer;

public final class R$anim {

    public static final int slide_in_right = 2130772073;

    public static final int slide_out_right = 2130772079;

    public static final int stay = 2130772083;
}
