/*
 * Compile-time integer IDs for the string resources the global tracking UI refers to: deeplink
 * entries, recents list texts, shortcut labels with their content descriptions, and a few alerts
 * and titles. Each field is a static final int with a constant initializer, so Java inlines the
 * number into every class that reads it. A changed value here takes effect in those callers only
 * after they are recompiled.
 */
package com.belvarex.tracking.global.ui;

public final class R$string {
  public static final int close = 2132018765;

  /**
   * The deeplink_ fields are only IDs; the deeplink text itself sits in the string resources they
   * name.
   */
  public static final int deeplink_barcode_scanner = 2132019437;

  public static final int deeplink_global_tracking = 2132019498;

  public static final int deeplink_photo_tracking = 2132019553;

  public static final int deeplink_search_activity_bottom_sheet = 2132019569;

  public static final int deeplink_searchtracking = 2132019571;

  public static final int deeplink_track_glucose = 2132019594;

  public static final int deeplink_track_weight_global_tracking = 2132019598;

  public static final int deeplink_water_tracker_bds = 2132019604;

  public static final int global_tracking_food_tracked_alert = 2132020509;

  /**
   * The recents texts come as separate IDs for the empty title and description, the header, the
   * error button and two distinct error titles, so each state's wording can change independently.
   */
  public static final int global_tracking_recents_empty_description = 2132020513;

  public static final int global_tracking_recents_empty_title = 2132020514;

  public static final int global_tracking_recents_error_button_title = 2132020515;

  public static final int global_tracking_recents_header_title = 2132020516;

  public static final int global_tracking_recents_no_connection_error_title = 2132020517;

  public static final int global_tracking_recents_points_abbreviation = 2132020518;

  public static final int global_tracking_recents_service_error_title = 2132020519;

  public static final int global_tracking_search_for_food = 2132020520;

  public static final int global_tracking_shortcut_activity = 2132020521;

  /**
   * Each shortcut label has a matching _content_description entry, giving five label and
   * description pairs: activity, food, glucose, water and weight.
   */
  public static final int global_tracking_shortcut_activity_content_description = 2132020522;

  public static final int global_tracking_shortcut_food = 2132020523;

  public static final int global_tracking_shortcut_food_content_description = 2132020524;

  public static final int global_tracking_shortcut_glucose = 2132020525;

  public static final int global_tracking_shortcut_glucose_content_description = 2132020526;

  public static final int global_tracking_shortcut_water = 2132020527;

  public static final int global_tracking_shortcut_water_content_description = 2132020528;

  public static final int global_tracking_shortcut_weight = 2132020529;

  public static final int global_tracking_shortcut_weight_content_description = 2132020530;

  public static final int global_tracking_tracked_today = 2132020532;

  public static final int image_tracking = 2132021356;

  public static final int nav_barcode_scanner = 2132022557;
}
