/*
 * Names every analytics action the recipe filter dialog can send, pairing each constant with the
 * string sent as the event name. Search and featured-recipes screens have their own opened, edit
 * and error names, while the other names are shared across screens.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

enum class FilterEvents(val value: String) {
    RECIPE_SEARCH_FILTER_OPENED("recipe_search_filter"),
    RECIPE_SEARCH_FILTER_EDIT("recipe_search_filter_edit"),
    RECIPE_SEARCH_FILTER_ERROR("error_recipe_search_filter"),
    FEATURED_RECIPES_FILTER_OPENED("featured_recipes_filter"),
    FEATURED_RECIPES_FILTER_EDIT("featured_recipes_filter_edit"),
    FEATURED_RECIPES_FILTER_ERROR("error_featured_recipes_filter"),
    RECIPES_FILTER_CLOSE("close"),
    RECIPES_FILTER_CLEAR("clear_filter"),
    RECIPES_FILTER_APPLY("apply_filter"),
    RECIPES_FILTER_SORT_BY("sort_by"),
    RECIPES_FILTER_SMART_POINT("smart_point_range"),
    RECIPES_FILTER_PREP_TIME("prep_time_range"),
    RECIPES_FILTER_MEAL_TIME("meal_time"),
    RECIPES_FILTER_DIETARY_PREFERENCE("dietary_preference")
}
