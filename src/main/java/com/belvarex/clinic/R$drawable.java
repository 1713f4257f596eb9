/*
 * Declares a single fixed int identifier for one drawable resource.
 */
package com.belvarex.clinic;

public final class R$drawable {
    public static final int clock_time_timer_add_turn_on = 2131231473;
}
