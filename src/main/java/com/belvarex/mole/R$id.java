/*
 * Holds integer view identifiers for five bottom-navigation items and for the content fragment
 * container, which code looks up by name.
 */
package com.belvarex.mole;

public final class R$id {
    public static final int bottom_nav_clinic = 2131362317;
    public static final int bottom_nav_connect = 2131362318;
    public static final int bottom_nav_food = 2131362320;
    public static final int bottom_nav_my_day = 2131362321;
    public static final int bottom_nav_weight = 2131362322;
    public static final int mole_content_fragment = 2131365914;
}
