package com.belvarex.glp1;

// Drawable resources from :glp1 aggregated into this R class.
public final class R$drawable {
    /**
     * The core and glp confirmation drawables sit on adjacent IDs, 2131231801 and 2131231802.
     */
    public static final int health_settings_confirmation_core = 2131231801;
    public static final int health_settings_confirmation_glp = 2131231802;
    public static final int onboarding_points = 2131233570;
    public static final int glp1_onb_arrow_up = 2131231764;
    public static final int glp1_onb_arrow_down = 2131231763;
}
