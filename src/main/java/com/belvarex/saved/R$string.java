/*
 * Holds one fixed int constant, saved, under the string group.
 */
package com.belvarex.saved;

public final class R$string {
    public static final int saved = 0x7f141a8d;
}
