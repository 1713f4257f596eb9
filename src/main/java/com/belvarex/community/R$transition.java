/*
 * Holds a single transition resource identifier, slide_right, as a compile-time int constant.
 */
package com.belvarex.community;

public final class R$transition {
    public static final int slide_right = 0x7f170003;
}
