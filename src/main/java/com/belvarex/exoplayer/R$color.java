/*
 * A single static int identifier for the named color resource.
 */
package com.belvarex.exoplayer;

public final class R$color {

    public static final int black = 2131099787;
}
