package com.belvarex.glp1;

// Raw resources from :glp1 aggregated into this R class.
public final class R$raw {
    /**
     * The only raw resource in this module; its ID is in the 2131951xxx range, apart from the
     * drawable and string ranges.
     */
    public static final int contextual_onb_welcome_animation=2131951632;
}
