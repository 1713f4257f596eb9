/*
 * Defines the fixed set of meal search categories. Each one pairs a string resource id for its
 * label, a filter string read from the given Resources when the object is built, and a constant
 * internal name. The filter lookup runs inside the superclass constructor call, so creating any
 * category reads Resources at once. Each subclass is a data class whose only constructor property
 * is the Resources. As a result, equals and hashCode compare that Resources and ignore name,
 * filters and internalName. Two Breakfast objects built with the same Resources are equal, while
 * Breakfast and Lunch never are.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.model

import android.content.res.Resources
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R

/**
 * name holds a resource id rather than text and must be resolved before display, whereas filters
 * is already resolved text.
 */
sealed class SearchMealCategory(
    val name: Int,
    val filters: String,
    val internalName: String
) {
    /**
     * Breakfast takes its filter from search_filter_breakfast, and every category below repeats
     * this pattern with its own key.
     */
    data class Breakfast(private val regionResources: Resources) : SearchMealCategory(
        R.string.breakfast,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_breakfast),
        "Breakfast"
    )

    data class Lunch(private val regionResources: Resources) : SearchMealCategory(
        R.string.lunch,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_lunch),
        "Lunch"
    )

    data class Dinner(private val regionResources: Resources) : SearchMealCategory(
        R.string.dinner,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_dinner),
        "Dinner"
    )

    data class Snacks(private val regionResources: Resources) : SearchMealCategory(
        R.string.snacks,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_snacks),
        "Snacks"
    )

    data class Vegetarian(private val regionResources: Resources) : SearchMealCategory(
        R.string.meal_planning_search_tag_vegetarian,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_vegetarian),
        "Vegetarian"
    )

    data class Pastas(private val regionResources: Resources) : SearchMealCategory(
        R.string.meal_planning_search_tag_pastas,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_pastas),
        "Pastas"
    )

    data class Salads(private val regionResources: Resources) : SearchMealCategory(
        R.string.meal_planning_search_tag_salads,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_salads),
        "Salads"
    )

    /**
     * The filter key here is the singular search_filter_sandwich, unlike the plural label
     * resource.
     */
    data class Sandwiches(private val regionResources: Resources) : SearchMealCategory(
        R.string.meal_planning_search_tag_sandwiches,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_sandwich),
        "Sandwiches"
    )

    data class Soups(private val regionResources: Resources) : SearchMealCategory(
        R.string.meal_planning_search_tag_soups,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_soups),
        "Soups"
    )

    /**
     * The internal name uses an underscore, Side_Dishes, unlike the class name.
     */
    data class SideDishes(private val regionResources: Resources) : SearchMealCategory(
        R.string.meal_planning_search_tag_side_dishes,
        `$InternalALPlugin`.getStringNoDefaultValue(regionResources, R.string.search_filter_side_dishes),
        "Side_Dishes"
    )
}
