/*
 * Lists the food-tracking feature flags as Feature constants; GroceryListFeature, for one, checks
 * GROCERY_LIST_GLP1 through isEnabled.
 */
package com.belvarex.e2etrackingflow.feature

import com.belvarex.feature.Feature

enum class FoodFeature: Feature {
    PASSIVE_PERSONALIZATION_SEARCH,
    SODIUM_ADDEDSUGAR_CALCULATOR_FIELDS,
    GROCERY_LIST_GLP1,
    SCAN_NUTRITION_VIEW,
    MEAL_CREATION_BDS,
    RPE_V2_COACHMARK,
    RECENTS_MEALTIME_SPECIFIC,
    FOOD_SEARCH_RECENTS,
    ANDROID_INGREDIENT_SCANNER,
    ZPF_REFINEMENT
}
