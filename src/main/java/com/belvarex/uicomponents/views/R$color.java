/*
 * Integer constants that identify color resources for view code, most of them for a points coin
 * view. The values are build-assigned Android resource IDs, so code should refer to the field
 * rather than copy the number.
 */
package com.belvarex.uicomponents.views;

public final class R$color {
  public static final int fill_brand = 2131100538;

  public static final int glp1_produce = 2131100668;

  public static final int textButtonPrimaryLightText = 2131101971;

  public static final int text_light = 2131101987;

  /**
   * The points coin colors come in sets: the gradient set has border, start, end and text colors,
   * and separate plus and solid variants each carry their own background color.
   */
  public static final int view_points_coin_gradient_bg_border_color = 2131102097;

  public static final int view_points_coin_gradient_bg_end_color = 2131102098;

  public static final int view_points_coin_gradient_bg_start_color = 2131102099;

  public static final int view_points_coin_gradient_bg_text_color = 2131102100;

  public static final int view_points_coin_plus_bg_color = 2131102101;

  public static final int view_points_coin_plus_text_color = 2131102102;

  public static final int view_points_coin_solid_bg_color = 2131102104;

  public static final int view_points_coin_solid_blue_bg_color = 2131102106;
}
