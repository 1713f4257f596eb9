/*
 * Maps the snake_case strings that name guidance collections in JSON onto enum constants. Each
 * @Json name is the exact text Moshi matches and writes, so a Kotlin constant can be renamed
 * without changing the JSON, but its annotation string cannot. Some strings also appear in
 * GuidanceSlug, yet the two enums are separate types.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.Json

/**
 * Slug identifying each individual guidance collections
 * [GuidanceCollection]
 */
enum class GuidanceCollectionSlug {
  @Json(name = "weeklies_added_rollover")
  WEEKLIES_ADDED_ROLLOVER,
  @Json(name = "weeklies_added_activity")
  WEEKLIES_ADDED_ACTIVITY,
  @Json(name = "zpf_tool")
  ZPF_TOOL,
  @Json(name = "weeklies_tool")
  WEEKLIES_TOOL,
  @Json(name = "tracked_first_zpf_v2")
  TRACKED_FIRST_ZPF_V2,
  @Json(name = "glp1_points_nutrition")
  GLP1_POINTS_NUTRITION,
  @Json(name = "glp1_points_food_search")
  GLP1_POINTS_FOOD_SEARCH,
  @Json(name = "e2e_search_coachmark")
  E2E_SEARCH_COACHMARK,
  @Json(name = "menopause_banner")
  MENOPAUSE_BANNER,
  @Json(name = "menopause_group_banner")
  MENOPAUSE_GROUP_BANNER,
  @Json(name = "menopause_pro_tip_banner")
  MENOPAUSE_PRO_TIP_BANNER,
  @Json(name = "my_day_roadmap_dismiss_tutorial")
  MY_DAY_ROADMAP_DISMISS_TUTORIAL,
  @Json(name = "my_day_food_search_tutorial")
  MY_DAY_FOOD_SEARCH_TUTORIAL,
  @Json(name = "combined_glp1_onboarding")
  COMBINED_GLP1_ONBOARDING,
  @Json(name = "glucose_journey_coachmark")
  GLUCOSE_JOURNEY_COACHMARK,
  @Json(name = "plan_overview")
  PLAN_OVERVIEW,
  @Json(name = "device_sync_onboarding")
  DEVICE_SYNC_ONBOARDING,
  @Json(name = "my_day_connect_device_dismiss_tutorial")
  MY_DAY_CONNECT_DEVICE_DISMISS_TUTORIAL,

  UNKNOWN
}
