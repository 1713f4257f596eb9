/*
 * Fills a ChipGroup with one clickable chip per category whose filters are not the literal "n/a".
 * Chip building is left to CategoryChipUiModel. It also tells whether a tag resource is the
 * zero-points tag.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import com.google.android.material.chip.ChipGroup
import com.belvarex.food.R
import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory

object CategoryChipHandle {
    fun loadChipGroup(
        chipGroup: ChipGroup,
        categories: List<SearchMealCategory>,
        onClick: (SearchMealCategory) -> Unit
    ) {
        // Only an empty group is populated, so a second call never adds the chips twice.
        if (chipGroup.childCount == 0) {
            for (category in categories) {
                val chip = CategoryChipUiModel(
                    category,
                    onClick
                ).createChip(chipGroup)
                // A chip is built for every category but attached only when its filters are not
                // "n/a"; filters "n/a" yields no visible chip.
                if (filterExists(category.filters)) {
                    chipGroup.addView(chip)
                }
            }
        }
    }

    fun isZeroPointsTag(tagTitle: Int): Boolean {
        return tagTitle == R.string.meal_planning_search_tag_zero_points
    }

    internal fun filterExists(filter: String): Boolean {
        // The comparison is exact and case-sensitive, so "N/A" counts as an existing filter.
        return !filter.equals("n/a")
    }
}
