/*
 * Integer IDs of the color resources used by the widget code. Each value is a key for an Android
 * resource lookup, not a color itself, so passing one where an ARGB color is expected would give a
 * meaningless color.
 */
package com.belvarex.widget;

public final class R$color {
  public static final int bg_light = 2131099786;
  public static final int border = 2131099830;
  public static final int coral_600 = 2131100374;
  public static final int fill_brand_light = 2131100541;
  public static final int icon_bluecorn_inverse = 2131100713;
  public static final int logo_brand_light = 2131100769;
  public static final int text_dark_inverse = 2131101982;
  public static final int text_disabled = 2131101984;
  public static final int text_grey_inverse = 2131101986;
  public static final int text_light = 2131101987;
  public static final int text_light_disabled_inverse = 2131101988;
  public static final int text_light_enabled_inverse = 2131101989;
  public static final int yellow_300 = 2131102271;
}
