/*
 * Gives three animation resources int IDs, held as constants for callers to look up.
 */
package com.belvarex.onboarding;

public final class R$anim {
    public static final int slide_down = 2130772070;
    public static final int slide_up = 2130772081;
    public static final int stay = 2130772083;
}
