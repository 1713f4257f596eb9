/*
 * Holds a single int constant for the tracker animation raw entry.
 */
package com.belvarex.water;

public final class R$raw {

    public static final int water_tracker_animation = 2131952170;
}
