/*
 * Maps color resource names to int identifiers that share the upper 16 bits 0x7f06 and increase in
 * the same alphabetical order as the names. They are static final ints with constant initializers,
 * so they are compile-time constants. javac copies them into every class that reads them, so a
 * changed value takes effect in a caller only after that caller is recompiled.
 */
package com.belvarex.community;

public final class R$color {
    public static final int appBackground = 0x7f060032;
    public static final int bg_grey = 0x7f060089;
    public static final int black = 0x7f06008b;
    public static final int bottomNavIconSelected = 0x7f0600d6;
    public static final int community_blackTransparent = 0x7f060299;
    public static final int community_gallery_icon_accent = 0x7f06029e;
    public static final int connect_icon_default_tint = 0x7f0602b7;
    public static final int contentBackground = 0x7f0602c6;
    public static final int fill_card = 0x7f06037f;
    public static final int list_selected_background = 0x7f06045f;
    public static final int textButtonPrimaryLightText = 0x7f060913;
    public static final int textColorPrimary = 0x7f060914;
    public static final int text_link = 0x7f060927;
    public static final int toolbarBackground = 0x7f060954;
    public static final int white = 0x7f0609f7;
    /**
     * The ww-prefixed entries run from ww000 to ww540, and their identifiers keep increasing, for
     * example ww000 at 0x7f060a00 and ww040 at 0x7f060a04.
     */
    public static final int ww000 = 0x7f060a00;
    public static final int ww040 = 0x7f060a04;
    public static final int ww100 = 0x7f060a05;
    public static final int ww110 = 0x7f060a08;
    public static final int ww120 = 0x7f060a0e;
    public static final int ww200 = 0x7f060a13;
    public static final int ww210 = 0x7f060a16;
    public static final int ww300 = 0x7f060a1d;
    public static final int ww310 = 0x7f060a1e;
    public static final int ww400 = 0x7f060a25;
    public static final int ww500 = 0x7f060a28;
    public static final int ww520 = 0x7f060a2c;
    public static final int ww540 = 0x7f060a30;
}
