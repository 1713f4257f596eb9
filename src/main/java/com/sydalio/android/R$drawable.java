/*
 * Holds one int constant, inlined into reading classes at compile time.
 */
package com.sydalio.android;

public final class R$drawable {
    public static final int sydalio_spinner_selector = 2131231210;
}
