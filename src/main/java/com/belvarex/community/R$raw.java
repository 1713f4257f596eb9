/*
 * Holds two raw resource identifiers that share the upper 16 bits 0x7f13, as int constants.
 */
package com.belvarex.community;

public final class R$raw {
    public static final int high_five_animation = 0x7f130018;
    public static final int profile_avatar_gradient = 0x7f130209;
}
