/*
 * Exposes a single dimension resource identifier, dp_16, as a compile-time int constant.
 */
package com.belvarex.community;

public final class R$dimen {
    public static final int dp_16 = 0x7f07018e;
}
