package com.belvarex.food.app

import com.belvarex.feature.Feature

/**
 * Each constant is a feature flag whose key is its enum name, so renaming a constant changes the
 * key it is looked up by.
 */
enum class FoodFeature : Feature {
    SIMILAR_RECIPES_CARD,
    SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS,
    PASSIVE_PERSONALIZATION_SEARCH,
    SCAN_NUTRITION_VIEW,
    NAV_DRAWER_24_7_CHAT,
    NAV_DRAWER_MY_COLOR_PLAN,
    NAV_DRAWER_ZERO_POINT_FOODS,
    NAV_DRAWER_RESTAURANTS,
    HAMBURGER_MENU_FIND_WORKSHOP,
    NEW_MAXPOINTS_DISCOVER_SEARCH_2021,
    NEW_MAXPOINTS_RESTAURANTS_2022,
    FOOD_MULTI_TRACK_EXPANSION,
    FOOD_DETAIL_NON_TRACKING_ACTIONS_2023,
    SEARCH_NON_TRACKING_ACTIONS_2023,
    ALCOHOL_INPUTS,
    WTE_MENU_CONNECTION,
    L2_BDS_WTE,
    RECIPE_CREATION_BDS,
    RPE_V2_COACHMARK;

    // returns the name of the enum that implements this interface
    override fun getName(): String = name
}
