/*
 * Converts a Filter into display pills and back again. getFilterPills builds one pill per active
 * setting. removeFilterPill resets the setting behind a chosen pill, and withoutFilterType
 * restores a whole category from a given default Filter. A pill carries only a type and text, so
 * removing a meal time or dietary preference depends on the pill text matching the string form
 * that getFilterPills produced. Every function returns a copy of the Filter rather than changing
 * it.
 */
@file:JvmName("FilterPillModelKt")

package com.belvarex.food.browse.browseresults.presentation.model

import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.MealTime
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.defaultPointsRange
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.defaultPrepTimeRange
import com.belvarex.food.common.ResourceProvider

/**
 * Pills come out in a fixed order: points range, prep time, sort order, then one per meal time and
 * one per dietary preference. With no range flags, neither listed order and empty sets, the list
 * is empty.
 */
fun Filter.getFilterPills(resourceProvider: ResourceProvider): List<FilterPillModel> {
    val filterPills = ArrayList<FilterPillModel>()

    // The range is formatted as first-second, so a first of 2 and a second of 8 inserts "2-8" into
    // the string resource.
    if (hasPointsRange) {
        filterPills.add(
            FilterPillModel(
                FoodFilterType.POINTS_RANGE,
                resourceProvider.getString(
                    R.string.filter_pill_smart_points,
                    "${displayedPointsRange.first}-${displayedPointsRange.second}"
                )
            )
        )
    }
    // Each value is converted with toInt before joining, so values 10 and 30 become "10 - 30".
    if (hasPrepTimeRange) {
        filterPills.add(
            FilterPillModel(
                FoodFilterType.PREP_TIME_RANGE,
                resourceProvider.getString(
                    R.string.recipe_filter_prep_time_slider_minutes,
                    prepTimeRange.map { it.toInt() }.joinToString(" - ")
                )
            )
        )
    }
    // Only POPULARITY and PREP_TIME add an ORDER pill.
    when (order) {
        SortingOrder.POPULARITY -> filterPills.add(
            FilterPillModel(
                FoodFilterType.ORDER,
                resourceProvider.getString(R.string.popularity)
            )
        )
        SortingOrder.PREP_TIME -> filterPills.add(
            FilterPillModel(
                FoodFilterType.ORDER,
                resourceProvider.getString(R.string.prepTime)
            )
        )
        else -> {
            /** do nothing */
        }
    }
    // The pill text is toString(), which removeFilterPill later compares ignoring case.
    mealTime.forEach {
        filterPills.add(FilterPillModel(FoodFilterType.MEAL_TIME, it.toString()))
    }
    // The preference string is the pill text as is, so removal needs an exact match.
    dietaryPreferences.forEach {
        filterPills.add(FilterPillModel(FoodFilterType.DIETARY_PREFERENCE, it))
    }
    return filterPills
}

/**
 * Points and prep time go back to the module defaults and order goes to NONE. In contrast,
 * withoutFilterType takes its values from a caller's Filter.
 */
fun Filter.removeFilterPill(filterPill: FilterPillModel): Filter {
    return when(filterPill.type) {
        FoodFilterType.POINTS_RANGE -> copy(pointsRange = defaultPointsRange)
        FoodFilterType.PREP_TIME_RANGE -> copy(prepTimeRange = defaultPrepTimeRange)
        FoodFilterType.ORDER -> copy(order = SortingOrder.NONE)
        // Drops every meal time whose string equals the pill text ignoring case. If nothing
        // matches, the set stays the same.
        FoodFilterType.MEAL_TIME -> copy(mealTime = mealTime.filterNot { it.toString().equals(filterPill.text, true) }.toSet())
        // minus drops only an entry equal to the text, so any difference in case keeps the entry.
        FoodFilterType.DIETARY_PREFERENCE -> copy(dietaryPreferences = dietaryPreferences.minus(filterPill.text))
    }

}

/**
 * Resets a whole category, for example all meal times at once, to whatever defaultFilter holds.
 */
fun Filter.withoutFilterType(filterType: FoodFilterType, defaultFilter: Filter): Filter =
    when (filterType) {
        FoodFilterType.ORDER -> copy(order = defaultFilter.order)
        FoodFilterType.DIETARY_PREFERENCE -> copy(dietaryPreferences = defaultFilter.dietaryPreferences)
        FoodFilterType.MEAL_TIME -> copy(mealTime = defaultFilter.mealTime)
        FoodFilterType.PREP_TIME_RANGE -> copy(prepTimeRange = defaultFilter.prepTimeRange)
        FoodFilterType.POINTS_RANGE -> copy(pointsRange = defaultFilter.pointsRange)
    }
