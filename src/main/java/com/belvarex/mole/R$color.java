/*
 * Holds integer identifiers for two color resources, which code refers to by name.
 */
package com.belvarex.mole;

public final class R$color {
    public static final int ww300 = 2131102237;
    public static final int ww310 = 2131102238;
}
