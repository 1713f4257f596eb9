/*
 * Pairs the chosen categories with a points range and reports, for BaseFilter, whether either one
 * narrows the results.
 */
package com.belvarex.food.favorites.savedfoodfilter.presentation.model

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.BaseFilter
import com.belvarex.food.points.model.PointsRange
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.defaultRangerSliderValue

data class SavedFilter(
        val categories: List<Category>,
        val rangeSliderPoints: PointsRange
):BaseFilter{

    val hasCategory: Boolean
        get() = categories.isNotEmpty()

    /**
     * Compares with equals against defaultRangerSliderValue, so only a range that differs from it
     * sets hasPointsRange.
     */
    fun isDefaultPointsRange() = rangeSliderPoints == defaultRangerSliderValue

    val hasPointsRange: Boolean
        get() = !isDefaultPointsRange()

    override val hasFilters: Boolean
        get() = hasCategory || hasPointsRange
}
