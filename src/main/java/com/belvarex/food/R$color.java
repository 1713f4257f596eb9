package com.belvarex.food;

/**
 * Maps color resource names to integer ids that Android resolves into actual color values at run
 * time, so one name can yield different colors under different themes or configurations.
 */
public final class R$color {
    /**
     * Each constant is an id, not an ARGB value. Resolve it with ContextCompat.getColor or
     * Resources.getColor before passing it to a setter that expects a color, because both are
     * plain ints and the compiler cannot tell them apart.
     */
    public static final int appBackground = 2131099698;
    public static final int bookmark_color = 2131099829;
    public static final int card_default_background = 2131099916;
    public static final int contentBackground = 2131100358;
    public static final int menu_icon_default = 2131101427;
    public static final int menu_icon_selected = 2131101428;
    public static final int textColorPrimary = 2131101972;
    public static final int whatsinyourfridge_filter_icon_color = 2131102184;
    public static final int white = 2131102199;
    public static final int ww040 = 2131102212;
    public static final int ww110l_ww120d = 2131102221;
    public static final int ww500 = 2131102248;
    public static final int ww520 = 2131102252;
    public static final int ww560 = 2131102258;
    public static final int ww_accent = 2131102262;
}
