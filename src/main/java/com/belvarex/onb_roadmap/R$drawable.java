/*
 * Drawable resource IDs for the roadmap's images and arrows. They are loaded with calls such as
 * Context.getDrawable rather than used as images themselves.
 */
package com.belvarex.onb_roadmap;

public final class R$drawable {
    /**
     * Many images come in colour variants that share a stem, such as pitstop_gray, pitstop_blue
     * and pitstop_green. Not every stem has every colour (planning has no green, scale no blue),
     * so code that picks a variant by colour must not assume the third one exists.
     */
    public static final int activity_gray = 2131231203;
    public static final int activity_green = 2131231204;
    public static final int arrow_left = 2131231213;
    public static final int completed_blue = 2131231522;
    public static final int completed_green = 2131231523;
    public static final int diabetes_blue = 2131231563;
    public static final int diabetes_gray = 2131231564;
    public static final int eating_blue = 2131231591;
    public static final int eating_gray = 2131231592;
    public static final int ic_warning = 2131233143;
    public static final int lightblub_blue = 2131233406;
    public static final int lightblub_gray = 2131233407;
    public static final int lightblub_green = 2131233408;
    public static final int pitstop_blue = 2131233594;
    public static final int pitstop_gray = 2131233595;
    public static final int pitstop_green = 2131233596;
    public static final int planning_blue = 2131233600;
    public static final int planning_gray = 2131233601;
    public static final int roadmap_intro_placeholder_img = 2131233756;
    public static final int scale_gray = 2131233848;
    public static final int scale_green = 2131233849;
    public static final int tracking_blue = 2131233979;
    public static final int tracking_gray = 2131233980;
}
