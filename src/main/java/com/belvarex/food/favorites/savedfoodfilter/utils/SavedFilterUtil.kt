/*
 * Counts the active saved-filter settings: each selected category counts one, and a slider range
 * that differs from the default adds one more.
 */
package com.belvarex.food.favorites.savedfoodfilter.utils

import com.belvarex.food.favorites.savedfoodfilter.presentation.model.Category
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.defaultRangerSliderValue

object SavedFilterUtil {

    /**
     * Preset with only the recipe category and the default range, so getQuantityFilter returns 1
     * for it.
     */
    val recipeFilter: SavedFilter = SavedFilter(listOf(Category.RECIPE), defaultRangerSliderValue)

    fun getQuantityFilter(savedFilter: SavedFilter?): Int {
        // A null filter counts as 0.
        return if (savedFilter == null) 0
        else savedFilter.categories.size + getFilterRangeCount(savedFilter)
    }

    private fun getFilterRangeCount(savedFilter: SavedFilter): Int {
        // Compared with equals, so two categories with a changed range give 2 + 1 = 3.
        val isFilterRangeNotChange = savedFilter.rangeSliderPoints == defaultRangerSliderValue
        return if (isFilterRangeNotChange) 0 else 1
    }
}
