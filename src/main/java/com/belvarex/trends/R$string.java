/*
 * Compile-time integer IDs for the trends string resources: deeplinks, card messages for activity,
 * points, water and weight, week-day names, date formats, units and info texts. Fields appear
 * sorted by name, and because each is a constant, its number is inlined into the classes that read
 * it. Several texts come in two parallel sets, one under the trends_ada_ prefix and one without,
 * and these are separate resources.
 */
package com.belvarex.trends;

public final class R$string {
  public static final int accessibility_close_content_description = 2132017309;

  /**
   * Entries ending in _path are typed here as string resources, not drawables, so they have to be
   * fetched as strings.
   */
  public static final int bds_empty_weight_path = 2132018077;

  public static final int check_mark_path = 2132018684;

  /**
   * Deeplink IDs for the trends screens. The deeplink text is held in the resources, so changing a
   * route means editing the resource, not this field.
   */
  public static final int deeplink_activity_tab = 2132019425;

  public static final int deeplink_assessment_activity = 2132019433;

  public static final int deeplink_points_budget_calendar = 2132019554;

  public static final int deeplink_trends_progress_report = 2132019599;

  public static final int deeplink_weight_journey = 2132019609;

  public static final int deeplink_weight_reflection_track_weight = 2132019612;

  /**
   * Field names mirror the resource names, so didn_not_track must stay spelled as is unless the
   * resource is renamed too.
   */
  public static final int didn_not_track = 2132019692;

  public static final int empty_weight_path = 2132019864;

  /**
   * Activity card messages split by measure (steps or minutes) and by point in the week (start or
   * mid). They also include shared goal_met and close_to_goal entries, plus a stable and a no-data
   * entry for each measure, so choosing one needs both the measure and the week position.
   */
  public static final int trends_activity_card_message_close_to_goal = 2132025184;

  public static final int trends_activity_card_message_fewer_minutes_mid_of_week = 2132025185;

  public static final int trends_activity_card_message_fewer_minutes_start_of_week = 2132025186;

  public static final int trends_activity_card_message_fewer_steps_mid_of_week = 2132025187;

  public static final int trends_activity_card_message_fewer_steps_start_of_week = 2132025188;

  public static final int trends_activity_card_message_goal_met = 2132025189;

  public static final int trends_activity_card_message_minutes_stable = 2132025190;

  public static final int trends_activity_card_message_more_minutes_mid_of_week = 2132025191;

  public static final int trends_activity_card_message_more_minutes_start_of_week = 2132025192;

  public static final int trends_activity_card_message_more_steps_mid_of_week = 2132025193;

  public static final int trends_activity_card_message_more_steps_start_of_week = 2132025194;

  public static final int trends_activity_card_message_no_minutes_data = 2132025195;

  public static final int trends_activity_card_message_no_steps_data = 2132025196;

  public static final int trends_activity_card_message_steps_stable = 2132025197;

  public static final int trends_activity_progress_header = 2132025198;

  /**
   * The trends_ada_ keys form their own set. The week days, progress date range and weigh-in goal
   * status also exist without the prefix further down, and the two copies are separate IDs that
   * must be edited separately.
   */
  public static final int trends_ada_activity_no_goal_set = 2132025199;

  public static final int trends_ada_info_icon = 2132025201;

  public static final int trends_ada_last_week_chevron = 2132025202;

  public static final int trends_ada_next_week_chevron = 2132025203;

  public static final int trends_ada_points_budget_compact_empty = 2132025204;

  public static final int trends_ada_points_budget_empty = 2132025205;

  public static final int trends_ada_progress_activity_goal_minutes = 2132025206;

  public static final int trends_ada_progress_activity_goal_steps = 2132025207;

  public static final int trends_ada_progress_date_range = 2132025209;

  public static final int trends_ada_progress_weigh_in_goal_status = 2132025213;

  /**
   * Week days are listed alphabetically, Friday first, so code needing a calendar order must map
   * each day itself rather than follow field order.
   */
  public static final int trends_ada_week_day_friday = 2132025214;

  public static final int trends_ada_week_day_monday = 2132025215;

  public static final int trends_ada_week_day_saturday = 2132025216;

  public static final int trends_ada_week_day_sunday = 2132025217;

  public static final int trends_ada_week_day_thursday = 2132025218;

  public static final int trends_ada_week_day_tuesday = 2132025219;

  public static final int trends_ada_week_day_wednesday = 2132025220;

  public static final int trends_ada_weight_empty_graph = 2132025221;

  /**
   * Weight texts cover gain, loss, an empty and a non-empty graph, and three units: kilograms,
   * pounds and stones.
   */
  public static final int trends_ada_weight_gain = 2132025222;

  public static final int trends_ada_weight_kilograms = 2132025223;

  public static final int trends_ada_weight_loss = 2132025224;

  public static final int trends_ada_weight_non_empty_graph = 2132025225;

  public static final int trends_ada_weight_pounds = 2132025226;

  public static final int trends_ada_weight_stones = 2132025227;

  /**
   * Generic error texts: a card error copy, a message and a retry label.
   */
  public static final int trends_card_error_copy = 2132025232;

  public static final int trends_error_message = 2132025235;

  public static final int trends_error_retry = 2132025236;

  /**
   * trends_goal and trends_goal_day are separate entries, so the per-day goal wording can differ
   * from the plain goal label.
   */
  public static final int trends_goal = 2132025237;

  public static final int trends_goal_day = 2132025238;

  public static final int trends_last_week_label = 2132025249;

  public static final int trends_min_value = 2132025250;

  public static final int trends_minutes_value = 2132025251;

  public static final int trends_new_line_date_range = 2132025252;

  public static final int trends_no_data_available = 2132025253;

  /**
   * Points card messages mirror the activity set but use up and down instead of more and fewer,
   * and they add an empty_state entry alongside no_data.
   */
  public static final int trends_points_card_message_close_to_goal = 2132025254;

  public static final int trends_points_card_message_down_mid_of_week = 2132025255;

  public static final int trends_points_card_message_down_start_of_week = 2132025256;

  public static final int trends_points_card_message_empty_state = 2132025257;

  public static final int trends_points_card_message_goal_met = 2132025258;

  public static final int trends_points_card_message_no_data = 2132025259;

  public static final int trends_points_card_message_stable = 2132025260;

  public static final int trends_points_card_message_up_mid_of_week = 2132025261;

  public static final int trends_points_card_message_up_start_of_week = 2132025262;

  /**
   * The compact card has four message variants: with or without points, and with or without
   * weeklies.
   */
  public static final int trends_points_compact_card_message_with_points = 2132025265;

  public static final int trends_points_compact_card_message_with_weeklies = 2132025266;

  public static final int trends_points_compact_card_message_without_points = 2132025267;

  public static final int trends_points_compact_card_message_without_weeklies = 2132025268;

  public static final int trends_points_compact_title = 2132025270;

  /**
   * Info texts pair a title with a general description and three variants for in budget, out of
   * budget and no data.
   */
  public static final int trends_points_info_description = 2132025271;

  public static final int trends_points_info_in_budget_description = 2132025272;

  public static final int trends_points_info_no_data_description = 2132025273;

  public static final int trends_points_info_out_of_budget_description = 2132025274;

  public static final int trends_points_info_title = 2132025275;

  public static final int trends_points_legend_in_budget = 2132025276;

  public static final int trends_points_legend_out_of_budget = 2132025278;

  public static final int trends_points_title = 2132025280;

  public static final int trends_progress_activity_goal = 2132025281;

  public static final int trends_progress_activity_minutes = 2132025282;

  public static final int trends_progress_activity_steps = 2132025283;

  /**
   * There are three date formats: a general one, a same-month variant and a date range. An
   * empty-range text follows, and a new-line range variant appears further up.
   */
  public static final int trends_progress_date_format = 2132025284;

  public static final int trends_progress_date_range = 2132025285;

  public static final int trends_progress_date_same_month_format = 2132025286;

  public static final int trends_progress_empty_date_range = 2132025287;

  public static final int trends_progress_food = 2132025289;

  public static final int trends_progress_food_tracking = 2132025290;

  public static final int trends_progress_info_cta = 2132025291;

  public static final int trends_progress_set_goal = 2132025293;

  public static final int trends_progress_thousands_suffix = 2132025296;

  public static final int trends_progress_weigh_in = 2132025299;

  public static final int trends_progress_weigh_in_goal_status = 2132025300;

  public static final int trends_progress_weight = 2132025301;

  public static final int trends_steps_value = 2132025302;

  public static final int trends_this_week_label = 2132025304;

  /**
   * Water card messages follow the points pattern, with up and down for each week position.
   * stable_mid has no counterpart in the activity or points sets.
   */
  public static final int trends_water_card_message_close_to_goal = 2132025305;

  public static final int trends_water_card_message_down_mid_of_week = 2132025306;

  public static final int trends_water_card_message_down_start_of_week = 2132025307;

  public static final int trends_water_card_message_goal_met = 2132025308;

  public static final int trends_water_card_message_no_data = 2132025309;

  public static final int trends_water_card_message_stable = 2132025310;

  public static final int trends_water_card_message_stable_mid = 2132025311;

  public static final int trends_water_card_message_up_mid_of_week = 2132025312;

  public static final int trends_water_card_message_up_start_of_week = 2132025313;

  public static final int trends_water_title = 2132025314;

  /**
   * Unprefixed week-day names, also in alphabetical order. They are distinct resources from the
   * trends_ada_ week days above.
   */
  public static final int trends_week_day_friday = 2132025315;

  public static final int trends_week_day_monday = 2132025316;

  public static final int trends_week_day_saturday = 2132025317;

  public static final int trends_week_day_sunday = 2132025318;

  public static final int trends_week_day_thursday = 2132025319;

  public static final int trends_week_day_tuesday = 2132025320;

  public static final int trends_week_day_wednesday = 2132025321;

  /**
   * Weight card messages keep empty and no_data as separate entries, alongside gain, loss and no
   * change.
   */
  public static final int trends_weight_card_message_empty = 2132025322;

  public static final int trends_weight_card_message_gain = 2132025323;

  public static final int trends_weight_card_message_loss = 2132025324;

  public static final int trends_weight_card_message_no_change = 2132025325;

  public static final int trends_weight_card_message_no_data = 2132025326;

  public static final int trends_weight_trend = 2132025328;

  public static final int trends_weight_trend_start_label = 2132025329;

  /**
   * trends_your_trends and trends_your_trends_title are two entries, so the heading and title text
   * can differ.
   */
  public static final int trends_your_trends = 2132025330;

  public static final int trends_your_trends_title = 2132025331;
}
