/*
 * Maps the snake_case strings that name individual guidance items in JSON onto enum constants,
 * with one @Json name per constant. GuidanceJsonAdapter reads this type from the "slug" key and
 * throws if that value is JSON null. Changing an annotation string changes which JSON text
 * matches, while renaming a constant does not.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.Json

/**
 * Slug identifying each individual guidance
 * [Guidance]
 */
enum class GuidanceSlug {
  @Json(name = "weeklies_added_activity")
  WEEKLIES_ADDED_ACTIVITY,
  @Json(name = "weeklies_added_rollover")
  WEEKLIES_ADDED_ROLLOVER,
  @Json(name = "weeklies_activated")
  WEEKLIES_ACTIVATED,
  @Json(name = "edit_food_item")
  EDIT_FOOD_ITEM,
  @Json(name = "tracked_first_food")
  TRACKED_FIRST_FOOD,
  @Json(name = "menopause_banner")
  MENOPAUSE_BANNER,
  @Json(name = "menopause_group_banner")
  MENOPAUSE_GROUP_BANNER,
  @Json(name = "menopause_pro_tip_banner")
  MENOPAUSE_PRO_TIP_BANNER,
  @Json(name = "my_day_food_search_tutorial")
  MY_DAY_FOOD_SEARCH_TUTORIAL,
  @Json(name = "my_day_tutorial_track_breakfast")
  MY_DAY_TUTORIAL_TRACK_BREAKFAST,
  @Json(name = "zpf_tool")
  ZPF_TOOL,
  @Json(name = "weeklies_tool")
  WEEKLIES_TOOL,
  @Json(name = "tracked_first_zpf")
  TRACKED_FIRST_ZPF,
  @Json(name = "tracked_first_zpf_v2")
  TRACKED_FIRST_ZPF_V2,
  @Json(name = "glp1_points_nutrition")
  GLP1_POINTS_NUTRITION,
  @Json(name = "glp1_points_food_search")
  GLP1_POINTS_FOOD_SEARCH,
  @Json(name = "plan_overview")
  PLAN_OVERVIEW,
  @Json(name = "combined_glp1_onboarding")
  COMBINED_GLP1_ONBOARDING,
  @Json(name = "device_sync_onboarding")
  DEVICE_SYNC_ONBOARDING,
  @Json(name = "my_day_connect_device_dismiss_tutorial")
  MY_DAY_CONNECT_DEVICE_DISMISS_TUTORIAL,
  @Json(name = "my_day_roadmap_dismiss_tutorial")
  MY_DAY_ROADMAP_DISMISS_TUTORIAL,
  @Json(name = "expanded_mealtime_log_coachmark")
  EXPANDED_MEALTIME_LOG_COACHMARK,
  /**
   * These carry numeric suffixes, so the plain "e2e_search_coachmark" string of
   * GuidanceCollectionSlug matches neither of them.
   */
  @Json(name = "e2e_search_coachmark_1")
  E2E_SEARCH_COACHMARK_1,
  @Json(name = "e2e_search_coachmark_2")
  E2E_SEARCH_COACHMARK_2,
  /**
   * Each of the seven numbered coachmarks is a separate constant, and "glucose_journey_coachmark"
   * without a number matches none of them.
   */
  @Json(name = "glucose_journey_coachmark_1")
  GLUCOSE_JOURNEY_COACHMARK_1,
  @Json(name = "glucose_journey_coachmark_2")
  GLUCOSE_JOURNEY_COACHMARK_2,
  @Json(name = "glucose_journey_coachmark_3")
  GLUCOSE_JOURNEY_COACHMARK_3,
  @Json(name = "glucose_journey_coachmark_4")
  GLUCOSE_JOURNEY_COACHMARK_4,
  @Json(name = "glucose_journey_coachmark_5")
  GLUCOSE_JOURNEY_COACHMARK_5,
  @Json(name = "glucose_journey_coachmark_6")
  GLUCOSE_JOURNEY_COACHMARK_6,
  @Json(name = "glucose_journey_coachmark_7")
  GLUCOSE_JOURNEY_COACHMARK_7,

  UNKNOWN
}
