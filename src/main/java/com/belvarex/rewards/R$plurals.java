/*
 * Holds int IDs of plurals resources under type byte 0x12, each naming a set of quantity strings
 * rather than a single string. Code resolves them with Resources.getQuantityString, which picks
 * the variant for a given count by the current locale's plural rules. Entry indices run from
 * 0x0006 to 0x004d with gaps.
 */
package com.belvarex.rewards;

public final class R$plurals {
  /**
   * When the text contains a placeholder for the number, pass the count twice to
   * getQuantityString: once to choose the plural form and once as a format argument, e.g. 3 as
   * both.
   */
  public static final int accessibility_notifications = 0x7f120006;

  public static final int accessibility_tracked_duration_hours_desc = 0x7f120007;

  public static final int accessibility_tracked_duration_minutes_desc = 0x7f120008;

  /**
   * Index jumps from 0x0008 to 0x000b here.
   */
  public static final int challenges_completed_times = 0x7f12000b;

  public static final int challenges_day_plurals = 0x7f12000c;

  public static final int challenges_hour_plurals = 0x7f12000d;

  public static final int challenges_minute_plurals = 0x7f12000e;

  public static final int challenges_second_plurals = 0x7f12000f;

  public static final int challenges_week_plurals = 0x7f120010;

  /**
   * Another skip: 0x0010 precedes 0x0016.
   */
  public static final int connection_failed_alert_copy = 0x7f120016;

  public static final int exo_controls_fastforward_by_amount_description = 0x7f12001e;

  public static final int exo_controls_rewind_by_amount_description = 0x7f12001f;

  public static final int hts_connection_invalid_error_copy = 0x7f120022;

  /**
   * Entries 0x0024 to 0x0038 run without a gap through the joda_time_android and journey fields,
   * 21 IDs.
   */
  public static final int joda_time_android_abbrev_in_num_days = 0x7f120024;

  public static final int joda_time_android_abbrev_in_num_hours = 0x7f120025;

  public static final int joda_time_android_abbrev_in_num_minutes = 0x7f120026;

  public static final int joda_time_android_abbrev_in_num_seconds = 0x7f120027;

  public static final int joda_time_android_abbrev_num_days_ago = 0x7f120028;

  public static final int joda_time_android_abbrev_num_hours_ago = 0x7f120029;

  public static final int joda_time_android_abbrev_num_minutes_ago = 0x7f12002a;

  public static final int joda_time_android_abbrev_num_seconds_ago = 0x7f12002b;

  public static final int joda_time_android_duration_hours = 0x7f12002c;

  public static final int joda_time_android_duration_minutes = 0x7f12002d;

  public static final int joda_time_android_duration_seconds = 0x7f12002e;

  public static final int joda_time_android_in_num_days = 0x7f12002f;

  public static final int joda_time_android_in_num_hours = 0x7f120030;

  public static final int joda_time_android_in_num_minutes = 0x7f120031;

  public static final int joda_time_android_in_num_seconds = 0x7f120032;

  public static final int joda_time_android_num_days_ago = 0x7f120033;

  public static final int joda_time_android_num_hours_ago = 0x7f120034;

  public static final int joda_time_android_num_minutes_ago = 0x7f120035;

  public static final int joda_time_android_num_seconds_ago = 0x7f120036;

  public static final int journey_month = 0x7f120037;

  public static final int journey_year = 0x7f120038;

  public static final int mtrl_badge_content_description = 0x7f12003c;

  public static final int permissions = 0x7f12003d;

  /**
   * Locale plural rules decide the form, so a count of 1 is not singular everywhere; let this
   * resource choose instead of branching on count == 1.
   */
  public static final int point_coin_points = 0x7f12003f;

  public static final int search_filter_button_filters_applied = 0x7f120044;

  public static final int streak_days = 0x7f120048;

  public static final int ticket_count = 0x7f120049;

  public static final int tickets_confirmed = 0x7f12004a;

  public static final int trends_ada_progress_days_plurals = 0x7f12004c;

  /**
   * Highest entry, 0x004d, 77 in decimal.
   */
  public static final int trends_progress_days_plurals = 0x7f12004d;

  /**
   * Private sole constructor keeps the class static-only.
   */
  private R$plurals() {}
}
