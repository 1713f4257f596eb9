/*
 * Integer IDs of the string resources used by the widget code: meal names, deep-link targets,
 * streak widget messages, and tracking widget labels. Each value is a key for an Android string
 * lookup, not text itself.
 */
package com.belvarex.widget;

public final class R$string {
  public static final int breakfast = 2132018191;
  public static final int deeplink_searchtracking = 2132019571;
  public static final int deeplink_ww_myday = 2132019627;
  public static final int dinner = 2132019698;
  public static final int lunch = 2132021632;
  /**
   * These four strings describe the state of a single streak day, matching the disabled,
   * not-tracked, tracked and tracked-not-counted cases.
   */
  public static final int streaks_widget_ada_day_disabled = 2132024879;
  public static final int streaks_widget_ada_day_not_tracked = 2132024880;
  public static final int streaks_widget_ada_day_tracked = 2132024881;
  public static final int streaks_widget_ada_day_tracked_not_counted = 2132024882;
  /**
   * These are the status texts the streak widget shows while it has no streak data: error, loading
   * and sign-in prompts.
   */
  public static final int streaks_widget_error_message = 2132024885;
  /**
   * The header and footer strings come in large and small variants, for the two widget sizes.
   */
  public static final int streaks_widget_large_footer_consecutive = 2132024886;
  public static final int streaks_widget_large_footer_start = 2132024887;
  public static final int streaks_widget_large_footer_streak_days = 2132024888;
  public static final int streaks_widget_large_header_start = 2132024889;
  public static final int streaks_widget_large_header_streak_days = 2132024890;
  public static final int streaks_widget_loading_message = 2132024891;
  public static final int streaks_widget_refresh_icon_ada = 2132024892;
  public static final int streaks_widget_sign_in_button = 2132024893;
  public static final int streaks_widget_sign_in_message = 2132024894;
  public static final int streaks_widget_small_header_consecutive = 2132024895;
  public static final int streaks_widget_small_header_start = 2132024896;
  public static final int streaks_widget_small_header_streak_days = 2132024897;
  public static final int sync_tracking_widget = 2132024968;
  /**
   * These strings describe the tracking widget's tracked, not-tracked and no-points states.
   */
  public static final int widget_tracking_ada_not_tracked = 2132026256;
  public static final int widget_tracking_ada_tracked = 2132026257;
  public static final int widget_tracking_no_points = 2132026258;
}
