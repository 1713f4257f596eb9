/*
 * Resource identifier constant for a single color resource, text_light.
 */
package com.belvarex.streaks.presentation;

public final class R$color {

    public static final int text_light = 2131101987;
}
