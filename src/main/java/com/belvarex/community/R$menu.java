/*
 * Holds two menu resource identifiers that share the upper 16 bits 0x7f0f, as compile-time int
 * constants.
 */
package com.belvarex.community;

public final class R$menu {
    public static final int group_feed_menu = 0x7f0f0004;
    public static final int group_info_menu = 0x7f0f0005;
}
