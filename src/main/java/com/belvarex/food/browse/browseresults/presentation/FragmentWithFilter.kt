/*
 * Contract for a screen that receives filter changes and lets its host register callbacks for
 * clearing a filter type or showing the filters.
 */
package com.belvarex.food.browse.browseresults.presentation

import com.belvarex.food.browse.browseresults.presentation.model.FoodFilterType
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter

interface FragmentWithFilter {
    fun onFilterChanged(filter: Filter)
    fun setOnClearListener(onClear: (filterType: FoodFilterType) -> Unit)
    fun setOnShowFiltersListener(onShowFilter: () -> Unit)
}
