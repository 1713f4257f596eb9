/*
 * Integer IDs of the drawable resources used by the widget: checkbox images for the streak and
 * tracking states, backgrounds, icons and logos. Each value must be resolved through an Android
 * resource lookup before it can be drawn.
 */
package com.belvarex.widget;

public final class R$drawable {
  public static final int glyph = 2131231765;
  public static final int ic_flame = 2131232165;
  /**
   * The streak checkbox has four image states: disabled, selected, selected-inactive and
   * unselected.
   */
  public static final int ic_streaks_disabled_checkbox = 2131232697;
  public static final int ic_streaks_selected_checkbox = 2131232699;
  public static final int ic_streaks_selected_inactive_checkbox = 2131232700;
  public static final int ic_streaks_unselected_checkbox = 2131232701;
  public static final int ic_tintable_arrow_refresh_sync = 2131232732;
  public static final int ic_tracking_selected_checkbox = 2131233017;
  public static final int ic_tracking_unselected_checkbox = 2131233018;
  public static final int tracking_meal_background = 2131233982;
  public static final int tracking_widget_background = 2131233983;
  public static final int ww_logo_blue = 2131234030;
}
