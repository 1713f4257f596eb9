/*
 * Lists the inputs the saved-food filter view model handles: chip toggles, loading a filter,
 * slider moves, applying, and clearing.
 */
package com.belvarex.food.favorites.savedfoodfilter.presentation

import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter

sealed class Action {
    data class ApplyFilter(
        val isFoodChipChecked: Boolean,
        val isMealChipChecked: Boolean,
        val isRecipeChipChecked: Boolean
    ) : Action()

    data class LoadFilters(val currentFilter: SavedFilter?) : Action()

    /**
     * These are the raw slider thumb values, later turned into a PointsRange and a slider UI
     * model.
     */
    data class ApplyRange(
        val rangeSlidePoints: List<Float>
    ) : Action()

    object ApplyFilters : Action()
    object ClearFilters : Action()

}
