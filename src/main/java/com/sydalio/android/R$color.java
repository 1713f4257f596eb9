/*
 * Holds one int constant, inlined into reading classes at compile time.
 */
package com.sydalio.android;

public final class R$color {
    public static final int sydalio_blue = 2131099709;
}
