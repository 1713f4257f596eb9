/*
 * Turns a Filter into two query strings: a bracketed array of facet groups, and a numeric points
 * expression. Categories form one group, each dietary preference forms its own group, and the
 * member flag adds a bare quoted entry. Sorting order never appears in either string.
 */
package com.belvarex.e2etrackingflow.data.filters

import com.belvarex.food.points.model.PointsRange

class FilterDataMapper {

    /**
     * Example: RESTAURANTS, RECIPES and VEGETARIAN give [["type:Restaurant", "type:Recipe"],
     * ["_tags:Vegetarian"]]. If only order or range is set, the count is non-zero but the list is
     * empty, so the result is "[]".
     */
    fun toFacetFilters(from: Filter): String {
        val filters = if (from.getFiltersAppliedCount() == 0) {
            null
        } else {
            listOfNotNull(
                categoriesToFacetFilters(from),
                dietaryPreferencesToFacetFilters(from),
                memberFoodToFacetFilters(from)
            )
        }?.joinToString(prefix = "[", postfix = "]")

        return filters ?: ""
    }

    /**
     * Returns null when the range is the default or null.
     */
    fun toPointFilters(from: Filter): String? =
        if (from.isPointsRangeDefault()) null else from.pointsRange?.toPointFilters()

    private fun categoriesToFacetFilters(filter: Filter): String? {
        // distinct removes the duplicate "Restaurant" when INGREDIENTS and RESTAURANTS are both
        // selected.
        val payload = filter.categories.flatMap { it.toFacetFilterPayload() }.distinct()
        return if (payload.isEmpty()) null else payload.joinToString(prefix = "[", postfix = "]") { "\"type:$it\"" }
    }


    private fun Category.toFacetFilterPayload(): List<String> {
        return when (this) {
            Category.INGREDIENTS -> listOf("Branded", "Restaurant", "Generic", "Super-generic")
            Category.RESTAURANTS -> listOf("Restaurant")
            Category.RECIPES -> listOf("Recipe")
        }
    }

    private fun dietaryPreferencesToFacetFilters(filter: Filter): String? {
        val payload = filter.dietaryPreferences.map { it.toFacetFilterPayload() }
        // Each preference becomes a separate bracketed group, and the groups are joined with ", ".
        return if (payload.isEmpty()) null else payload.joinToString { """["_tags:$it"]""" }
    }

    private fun DietaryPreference.toFacetFilterPayload(): String {
        return when (this) {
            DietaryPreference.VEGETARIAN -> "Vegetarian"
            DietaryPreference.GLUTEN_FREE -> "Gluten-Free"
            DietaryPreference.LACTOSE_FREE -> "Dairy-Free"
        }
    }

    /**
     * Both bounds are truncated to Int, and the comparison uses the truncated max. For example,
     * 2.7 to 8.9 gives "points: 2 TO 8", while a max of 12 gives "points >= 2".
     */
    private fun PointsRange.toPointFilters(): String {
        val lowest = min.toInt()
        val highest = max.toInt()
        return if (highest < 12f) {
            "points: $lowest TO $highest"
        } else {
            "points >= $lowest"
        }
    }

    private fun memberFoodToFacetFilters(filter: Filter): String? =
        if (filter.memberFoodFilter) {
            "\"isAuthor:${filter.memberFoodFilter}\""
        } else {
            null
        }
}
