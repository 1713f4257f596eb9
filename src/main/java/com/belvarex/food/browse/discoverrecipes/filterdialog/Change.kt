/*
 * Describes every update the filter dialog can produce as one closed set of variants. Most
 * variants carry the new value for one control, plus whether the apply and clear actions should be
 * enabled. ApplyFiltersChange and LoadFilter carry a whole Filter instead. Because the class is
 * sealed, a when over Change can cover all variants without an else branch.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel

sealed class Change {
    data class ApplyFiltersChange(
        val newFilter: Filter
    ) : Change()

    /**
     * Unlike the control variants, this one has no clearEnabled flag and adds smart points
     * visibility instead.
     */
    data class ClearValuesChange(
        val applyEnabled: Boolean,
        val isSmartPointsVisible: Boolean
    ) : Change()

    data class BreakfastCheckChange(
        val shouldBeChecked: Boolean,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean
    ) : Change()

    data class DinnerCheckChange(
        val shouldBeChecked: Boolean,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean
    ) : Change()

    data class LunchCheckChange(
        val shouldBeChecked: Boolean,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean
    ) : Change()

    data class SnackCheckChange(
        val shouldBeChecked: Boolean,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean
    ) : Change()

    data class SortOrderChange(
        val sortOrder: SortingOrder,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean
    ) : Change()

    /**
     * Neither the size nor the order of values is checked here, so any bounds must come from
     * whoever builds the change.
     */
    data class PointsSliderChange(
        val values: List<Float>,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean,
        val rangeSliderModel: RangeSliderModel
    ) : Change()

    data class PrepTimeSliderChange(
        val values: List<Float>,
        val applyEnabled: Boolean,
        val clearEnabled: Boolean,
        val rangeSliderModel: RangeSliderModel
    ) : Change()

    /**
     * Holds each dietary option key mapped to whether it is checked.
     */
    data class DietaryOptionChange(
        val applyEnabled: Boolean,
        val clearEnabled: Boolean,
        val dietaryOptions: Map<String, Boolean>
    ) : Change()

    /**
     * Carries no apply or clear flags, only the filter to load.
     */
    data class LoadFilter(val defaultFilter: Filter) : Change()
}
