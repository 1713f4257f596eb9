/*
 * Holds one immutable snapshot of the recipe filter dialog as a data class implementing BaseState,
 * so changes come from copy and states compare by value.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel
import com.belvarex.foundation.mvi.BaseState

/**
 * Only isSmartPointsVisible has to be passed. Every other field has a default, so a new state
 * starts with SortingOrder.NONE, shouldResetFilters true, all meal checks and both buttons off, no
 * newFilter or slider models, and empty options and range lists.
 */
data class State(val isSmartPointsVisible: Boolean,
                 val sortOrder: SortingOrder = SortingOrder.NONE,
                 val shouldResetFilters: Boolean = true,
                 val breakfastChecked: Boolean = false,
                 val lunchChecked: Boolean = false,
                 val dinnerChecked: Boolean = false,
                 val snackChecked: Boolean = false,
                 val applyButtonEnabled: Boolean = false,
                 val clearButtonEnabled: Boolean = false,
                 val newFilter: Filter? = null,
                 val defaultFilter: Filter = Filter(),
                 val dietaryOptions: Map<String, Boolean> = emptyMap(),
                 val rangeValues: List<Float> = emptyList(),
                 val rangeValuesPrepTime: List<Float> = emptyList(),
                 val rangeSliderModel: RangeSliderModel? = null,
                 val prepTimeSliderModel: RangeSliderModel? = null) : BaseState
