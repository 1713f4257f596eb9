/*
 * Holds int color resource IDs; as static final constants, their values are copied into callers,
 * so changing one needs those callers recompiled.
 */
package com.belvarex.activity;

public final class R$color {
    public static final int contentBackground = 2131100358;
    public static final int favorite_star_default = 2131100520;
    public static final int favorite_star_selected = 2131100521;
    public static final int swipe_to_refresh_background = 2131101948;
    public static final int swipe_to_refresh_color_scheme = 2131101949;
    public static final int weeklies_earned_color = 2131102138;
    public static final int ww530 = 2131102253;
}
