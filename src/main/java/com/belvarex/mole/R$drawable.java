/*
 * Holds the integer identifier of the square image placeholder drawable.
 */
package com.belvarex.mole;

public final class R$drawable {
    public static final int image_placeholder_square = 2131233326;
}
