/*
 * Integer identifiers for sixteen font resources of one typeface family: eight weights from thin
 * to black, each in an upright and an italic form. The IDs run consecutively in the alphabetical
 * order of the names, so adjacent numbers do not follow weight order.
 */
package com.belvarex.theme;

public final class R$font {

    public static final int national2_black = 2131296274;

    public static final int national2_blackitalic = 2131296275;

    public static final int national2_bold = 2131296276;

    public static final int national2_bolditalic = 2131296277;

    public static final int national2_extrabold = 2131296278;

    public static final int national2_extrabolditalic = 2131296279;

    public static final int national2_extralight = 2131296280;

    public static final int national2_extralightitalic = 2131296281;

    public static final int national2_light = 2131296282;

    public static final int national2_lightitalic = 2131296283;

    public static final int national2_medium = 2131296284;

    public static final int national2_mediumitalic = 2131296285;

    public static final int national2_regular = 2131296286;

    public static final int national2_regularitalic = 2131296287;

    public static final int national2_thin = 2131296288;

    public static final int national2_thinitalic = 2131296289;
}
