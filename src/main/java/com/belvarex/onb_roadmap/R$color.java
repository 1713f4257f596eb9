/*
 * Color resource IDs for the roadmap screens, resolved through Android resource calls such as
 * Context.getColor. Each value is a lookup key, not an ARGB color, so passing one straight to
 * setBackgroundColor would paint an unrelated color.
 */
package com.belvarex.onb_roadmap;

public final class R$color {
    public static final int buttonPrimaryLight = 2131099883;
    public static final int buttonPrimaryLightDisabled = 2131099884;
    public static final int buttonPrimaryLightDisabledText = 2131099885;
    public static final int buttonPrimaryLightSelectedText = 2131099887;
    public static final int intro_roadmap_block = 2131100754;
    public static final int intro_roadmap_title = 2131100760;
    public static final int roadmap_back_arrow = 2131101716;
    public static final int roadmap_background = 2131101717;
    public static final int roadmap_blurb_image_subtitle = 2131101718;
    public static final int roadmap_blurb_image_title = 2131101719;
    public static final int roadmap_gray_road = 2131101720;
    public static final int roadmap_intro_back_arrow = 2131101723;
    public static final int roadmap_lesson_subtitle = 2131101724;
    public static final int textButtonPrimaryLightText = 2131101971;
    /**
     * Entries are sorted by name, and their IDs rise in the same order; the ww entries are used by
     * these names as they stand.
     */
    public static final int ww000 = 2131102208;
    public static final int ww010 = 2131102210;
    public static final int ww120 = 2131102222;
    public static final int ww300 = 2131102237;
    public static final int ww320 = 2131102242;
    public static final int ww500 = 2131102248;
    public static final int ww540 = 2131102256;
}
