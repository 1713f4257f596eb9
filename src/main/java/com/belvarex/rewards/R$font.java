/*
 * Holds int IDs of font resources, type byte 0x09, with entries 0x0000 through 0x0022 in unbroken
 * sequence, one per font resource.
 */
package com.belvarex.rewards;

public final class R$font {
  /**
   * An ID of this type is turned into a Typeface through a loader such as ResourcesCompat.getFont;
   * the int alone carries no font data.
   */
  public static final int font = 0x7f090000;

  public static final int font_black = 0x7f090001;

  public static final int font_blackitalic = 0x7f090002;

  public static final int font_bold = 0x7f090003;

  public static final int font_bolditalic = 0x7f090004;

  public static final int font_extrabold = 0x7f090005;

  public static final int font_extrabolditalic = 0x7f090006;

  public static final int font_extralight = 0x7f090007;

  public static final int font_extralightitalic = 0x7f090008;

  public static final int font_light = 0x7f090009;

  public static final int font_lightitalic = 0x7f09000a;

  public static final int font_medium = 0x7f09000b;

  public static final int font_mediumitalic = 0x7f09000c;

  public static final int font_regular = 0x7f09000d;

  public static final int font_regularitalic = 0x7f09000e;

  public static final int font_thin = 0x7f09000f;

  public static final int font_thinitalic = 0x7f090010;

  /**
   * Entry 0x0011, 17 in decimal, starts a second run of 17 entries ending at 0x0021, mirroring the
   * 17 entries 0x0000 to 0x0010 above.
   */
  public static final int national2 = 0x7f090011;

  public static final int national2_black = 0x7f090012;

  public static final int national2_blackitalic = 0x7f090013;

  public static final int national2_bold = 0x7f090014;

  public static final int national2_bolditalic = 0x7f090015;

  public static final int national2_extrabold = 0x7f090016;

  public static final int national2_extrabolditalic = 0x7f090017;

  public static final int national2_extralight = 0x7f090018;

  public static final int national2_extralightitalic = 0x7f090019;

  public static final int national2_light = 0x7f09001a;

  public static final int national2_lightitalic = 0x7f09001b;

  public static final int national2_medium = 0x7f09001c;

  public static final int national2_mediumitalic = 0x7f09001d;

  public static final int national2_regular = 0x7f09001e;

  public static final int national2_regularitalic = 0x7f09001f;

  public static final int national2_thin = 0x7f090020;

  public static final int national2_thinitalic = 0x7f090021;

  /**
   * Last entry, 0x0022 (34), so the class holds 35 IDs counting from index 0.
   */
  public static final int roboto_medium_numbers = 0x7f090022;

  /**
   * Private sole constructor keeps the class uninstantiable.
   */
  private R$font() {}
}
