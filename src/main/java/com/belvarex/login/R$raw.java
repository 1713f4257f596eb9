/*
 * Holds one int constant, gxp_cinema, naming a raw resource.
 */
package com.belvarex.login;

public final class R$raw {
    public static final int gxp_cinema = 2131951638;
}
