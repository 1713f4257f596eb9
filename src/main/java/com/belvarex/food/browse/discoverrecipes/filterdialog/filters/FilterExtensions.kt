/*
 * Turns a Filter's selections into search filter strings. Points and preparation time become range
 * expressions, and dietary preferences and meal times become quoted, comma-separated lists in
 * square brackets. Ranges give null when missing or default, and lists give an empty string when
 * nothing is selected, so callers can skip those parts.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

import com.belvarex.food.browse.discoverrecipes.util.FiltersManager
import com.belvarex.food.browse.model.DietaryFilterItem
import com.belvarex.food.browse.model.MealtimeFilterItem
import com.belvarex.functional.replaceEach
import com.belvarex.functional.replaceLast

object FilterExtensions {

    fun toPointFilters(from: Filter): String? {
        return if (from.pointsRange != null && !from.isPointsRangeDefault) pointsToFacetFilters(from) else null
    }

    /**
     * Float bounds are truncated by toInt, so min 2.5 and max 8 give "points: 2 TO 8", while max
     * 12 gives "points >= 2".
     */
    private fun pointsToFacetFilters(filter: Filter): String {
        val min = filter.pointsRange?.min?.toInt() ?: return ""
        val max = filter.pointsRange?.max?.toInt() ?: return ""
        // The upper bound 12 means "no upper limit"
        return if (max < 12f)
            "points: $min TO $max"
        else
            "points >= $min"
    }

    fun toPrepTimeFilters(from: Filter): String? {
        return if (from.prepTimeRange.isNotEmpty() && !from.isPrepTimeRangeDefault) prepTimeToFacetFilters(from) else null
    }

    private fun prepTimeToFacetFilters(filter: Filter): String {
        // Treats the first two entries as min and max, so [10, 60] yields "preparationTime >= 10".
        val min = filter.prepTimeRange[0].toInt()
        val max = filter.prepTimeRange[1].toInt()
        // The upper bound 60 means "no upper limit"
        return if (max < 60f)
            "preparationTime: $min TO $max"
        else
            "preparationTime >= $min"
    }

    fun Filter.toDietaryFilters(): String {
        val items: List<DietaryFilterItem> =
                dietaryPreferences.map { value -> DietaryFilterItem(value) }
        val builder = StringBuilder("[")
        items.map {
            builder.append(String.format("\"%s\"",
                    it.filterPayload))
            builder.append(",")
        }

        // For payloads a and b this builds ["a","b",], and replaceLast then targets the trailing
        // comma; with no items the bare "[]" becomes an empty string.
        return builder.append("]")
                .toString()
                .replace("[]", "")
                .replaceLast(",", "")
    }

    fun Filter.toMealtimeFilters(): String {
        val items: List<MealtimeFilterItem> =
                mealTime.map { value -> toMealTimeString(value) }

        val builder = StringBuilder("[")
        items.map {
            // Applies BRACKETS_MAPPING to each key before its payload is quoted and appended.
            it.key = it.key?.replaceEach(BRACKETS_MAPPING.toMap())
            builder.append(String.format("\"%s\"",
                    it.filterPayload))
            builder.append(",")
        }

        return builder.append("]")
                .toString()
                .replace("[]", "")
                .replaceLast(",", "")
    }

    private val BRACKETS_MAPPING = mapOf(
            "[" to "",
            "]" to "",
            "\"" to ""
    )

    /**
     * The when has no else branch, so a new MealTime constant will not compile until it is mapped
     * here.
     */
    fun toMealTimeString(mealTime: MealTime): MealtimeFilterItem {
        return when (mealTime) {
            MealTime.BREAKFAST -> FiltersManager.MORNING_FILTER_SEARCH
            MealTime.LUNCH -> FiltersManager.MIDDAY_FILTER_SEARCH
            MealTime.DINNER -> FiltersManager.EVENING_FILTER_SEARCH
            MealTime.SNACK -> FiltersManager.ANYTIME_FILTER_SEARCH
        }
    }
}
