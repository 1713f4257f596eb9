/*
 * Holds one fixed int constant for the medium font.
 */
package com.belvarex.signup;

public final class R$font {
    public static final int font_medium = 2131296267;
}
