package com.belvarex.food;

/**
 * Holds ids of raw resources, which Resources.openRawResource opens as byte streams.
 */
public final class R$raw {
    public static final int checkmark_animation_dark = 2131951623;
    public static final int checkmark_animation_light = 2131951625;
}
