/*
 * Holds the integer identifiers of string resources used by the activity search code, one constant
 * per resource. Code passes these identifiers to resource lookups instead of using literal text.
 */
package com.belvarex.activitysearch;

public final class R$string {
  /**
   * These are static final ints set from literals, so their values are inlined at compile time
   * into the classes that read them.
   */
  public static final int activity_search_for_food_placeholder = 2132017661;

  public static final int activity_search_view_more = 2132017663;

  public static final int deeplink_search_activity = 2132019568;

  public static final int deeplink_search_activity_bottom_sheet = 2132019569;

  public static final int empty_activity_search_subtitle = 2132019829;

  public static final int empty_state_search_first_time_subtitle = 2132019857;

  public static final int empty_state_search_first_time_title = 2132019858;

  public static final int empty_state_search_title = 2132019861;

  public static final int minutes = 2132022165;

  public static final int recent_activities = 2132023586;

  public static final int recent_activity_empty_message = 2132023587;

  public static final int recent_activity_empty_message_title = 2132023588;

  public static final int search_results_header = 2132024259;

  public static final int track_activity = 2132025085;
}
