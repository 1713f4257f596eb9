/*
 * Sealed set of user intents that the recipe filter dialog sends into its MVI flow. They cover
 * loading a default filter, toggling sort orders, dietary options and meal types, moving the
 * points and prep-time sliders, and clearing or applying filters. Each toggle carries the new
 * checked state instead of asking the receiver to flip the current one.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadFilter(val defaultFilter: Filter) : Action()

    data class SortPopularityClicked(val isChecked: Boolean) : Action()
    data class SortSmartPointsClicked(val isChecked: Boolean) : Action()
    data class SortPrepTimeClicked(val isChecked: Boolean) : Action()

    data class DietaryOptionClicked(val isChecked: Boolean, val optionName: String) : Action()

    data class LunchClicked(val isChecked: Boolean) : Action()
    data class BreakfastClicked(val isChecked: Boolean) : Action()
    data class DinnerClicked(val isChecked: Boolean) : Action()
    data class SnackClicked(val isChecked: Boolean) : Action()

    data class PointsSliderChanged(val values: MutableList<Float>)  : Action()
    data class PrepTimeSliderChanged(val values: MutableList<Float>)  : Action()

    object ClearClicked : Action()
    object ApplyFiltersClicked : Action()
}
