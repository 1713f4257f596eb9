/*
 * Compile-time integer IDs for the drawables the trends code refers to, including three ring
 * icons, two chevrons, a refresh icon and two my_progress variants.
 */
package com.belvarex.trends;

public final class R$drawable {
  public static final int ic_activity_ring = 2131231824;

  public static final int ic_bds_day_in_range = 2131231913;

  public static final int ic_food_ring = 2131232175;

  public static final int ic_my_progress = 2131232383;

  public static final int ic_my_progress2 = 2131232384;

  public static final int ic_navigation_arrow = 2131232386;

  public static final int ic_one_color_chevron_left = 2131232440;

  public static final int ic_one_color_chevron_right = 2131232441;

  public static final int ic_one_color_refresh = 2131232507;

  public static final int ic_weight_ring = 2131233162;
}
