/*
 * Holds int constants for two text colors and one disabled serving-size color.
 */
package com.belvarex.water;

public final class R$color {

    public static final int textColorPrimary = 2131101972;

    public static final int textColorSecondary = 2131101974;

    public static final int water_settings_disabled_water_serving_size = 2131102114;
}
