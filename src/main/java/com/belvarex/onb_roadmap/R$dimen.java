/*
 * Dimension resource IDs; read sizes through getDimensionPixelSize, not as raw numbers.
 */
package com.belvarex.onb_roadmap;

public final class R$dimen {
    public static final int action_button_min_height_large = 2131165269;
    public static final int roadmap_image_size = 2131166701;
}
