/*
 * Holds one static final int constant under the name contentBackground.
 */
package com.belvarex.login;

public final class R$color {
    public static final int contentBackground = 2131100358;
}
