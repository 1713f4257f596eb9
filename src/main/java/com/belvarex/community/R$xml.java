/*
 * Holds two XML resource identifiers, connect_preferences and connect_privacy_preference, which
 * share the upper 16 bits 0x7f18.
 */
package com.belvarex.community;

public final class R$xml {
    public static final int connect_preferences = 0x7f180007;
    public static final int connect_privacy_preference = 0x7f180008;
}
