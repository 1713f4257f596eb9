/*
 * Gives each named text entry a fixed int identifier as a static final constant, with no behaviour
 * or state. As with any constant variable, each value is copied into the code that reads it, so
 * changing one means recompiling its readers.
 */
package com.belvarex.workshopfinder.presentation;

public final class R$string {
  /**
   * Names appear in alphabetical order and the values rise with them, but with gaps, for example
   * 2132017750 here and 2132017801 for the next entry, so no identifier can be computed from
   * another.
   */
  public static final int all_matches = 2132017750;

  public static final int article_section_desc = 2132017801;

  public static final int article_section_title = 2132017802;

  public static final int clear_filters = 2132018730;

  public static final int filter_by_day = 2132020155;

  public static final int filter_by_offering = 2132020158;

  public static final int filter_by_time = 2132020159;

  public static final int filter_section_title = 2132020172;

  public static final int find_a_workshop = 2132020188;

  public static final int find_the_right_coach_for_you = 2132020191;

  public static final int find_workshop_article_one_desc = 2132020192;

  public static final int find_workshop_article_three_desc = 2132020193;

  public static final int find_workshop_article_three_title = 2132020194;

  public static final int find_workshop_article_two_desc = 2132020195;

  public static final int find_workshop_article_two_title = 2132020196;

  /**
   * Each time-slot filter has its subtitle constant directly before its title constant, one apart
   * in value, as 2132020197 here against 2132020198 for the afternoon title; the names differ in
   * their last word, so refer to each by its exact spelling.
   */
  public static final int find_workshop_search_result_afternoon_filter_subtit = 2132020197;

  public static final int find_workshop_search_result_afternoon_filter_title = 2132020198;

  public static final int find_workshop_search_result_evening_filter_subtitle = 2132020199;

  public static final int find_workshop_search_result_evening_filter_title = 2132020200;

  public static final int find_workshop_search_result_morning_filter_subtitle = 2132020201;

  public static final int find_workshop_search_result_morning_filter_title = 2132020202;

  public static final int find_workshop_search_result_special_events = 2132020203;

  public static final int find_workshop_search_result_wheelchair_scale = 2132020204;

  public static final int find_workshop_search_result_ww_products = 2132020205;

  public static final int find_your_reason = 2132020207;

  /**
   * Weekday abbreviations fall where their names sort alphabetically, friday here well before
   * monday at 2132022182, so the seven constants are not in calendar order and cannot be indexed
   * by day number.
   */
  public static final int friday_short_text_abbr = 2132020430;

  public static final int in_person_search_placeholder = 2132021365;

  public static final int in_person_title = 2132021366;

  public static final int join_a_virtual_workshop = 2132021412;

  public static final int led_by_coach = 2132021579;

  public static final int meet_like_minded_members = 2132022006;

  public static final int monday_short_text_abbr = 2132022182;

  public static final int no_coach_name_matching = 2132022690;

  public static final int no_workshops_are_available_today_desc = 2132022704;

  public static final int no_workshops_are_available_today_title = 2132022705;

  public static final int saturday_short_text_abbr = 2132023939;

  public static final int see_all_workshops = 2132024285;

  public static final int see_more = 2132024286;

  public static final int select_a_coach_placeholder = 2132024297;

  /**
   * Available and not-available texts for a feature sit next to each other with values one apart,
   * 2132024793 and 2132024794 here, and the same holds for the wheelchair scale and products
   * entries.
   */
  public static final int special_events_are_available = 2132024793;

  public static final int special_events_are_not_available = 2132024794;

  public static final int sunday_short_text_abbr = 2132024931;

  public static final int thursday_short_text_abbr = 2132025032;

  public static final int try_browsing_by_day_and_time = 2132025332;

  public static final int tuesday_short_text_abbr = 2132025397;

  public static final int virtual_title = 2132025564;

  public static final int wednesday_short_text_abbr = 2132025668;

  public static final int wheelchair_scale_available = 2132026250;

  public static final int wheelchair_scale_not_available = 2132026251;

  public static final int workshop_distance_in_mi = 2132026281;

  public static final int workshop_finder_video_url = 2132026282;

  public static final int workshop_rsvp = 2132026309;

  /**
   * The empty view has three entries, subtitle, clickable subtitle and title, at consecutive
   * values 2132026311 to 2132026313.
   */
  public static final int workshops_empty_view_subtitle = 2132026311;

  public static final int workshops_empty_view_subtitle_clickable = 2132026312;

  public static final int workshops_empty_view_title = 2132026313;

  public static final int workshops_near = 2132026314;

  public static final int ww_products_sold_here = 2132026326;

  public static final int ww_products_sold_not_here = 2132026327;
}
