/*
 * Holds two int animation resource IDs for this settings package.
 */
package com.belvarex.mobile.settings;

public final class R$anim {

    public static final int slide_in_right = 2130772073;

    public static final int slide_out_left = 2130772077;
}
