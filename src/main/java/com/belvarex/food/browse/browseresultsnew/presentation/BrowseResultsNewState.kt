/*
 * Holds the Mavericks state for the browse results screen. It keeps the category, filter, search
 * text, async result load, screen model, a loading flag and the current empty state, and the next
 * empty state is derived from it.
 */
package com.belvarex.food.browse.browseresultsnew.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryBaseItem
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsScreenModel
import com.belvarex.food.browse.browseresults.presentation.model.SearchResultsUiModel
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter

data class BrowseResultsNewState(
    val browseCategoryBaseItem: BrowseCategoryBaseItem? = null,
    val filter: Filter? = null,
    val searchQuery: String = "",
    val foodResultItems: Async<SearchResultsUiModel> = Uninitialized,
    val screenModel: BrowseResultsScreenModel = BrowseResultsScreenModel(),
    val isLoading: Boolean = false,
    val emptyState: EmptyState = EmptyState.Gone(false)
): MavericksState {

    /**
     * A non-empty list hides the empty view but keeps the previous withFilterMessage. An empty
     * list shows it, with the filter message only when a filter is set, so no results with filter
     * null gives Visible(false).
     */
    fun computeNextEmptyState(newFoodResultItems: List<BrowseResultsFoodUiModel>) =
        if (newFoodResultItems.isNotEmpty()) {
            EmptyState.Gone(emptyState.withFilterMessage)
        } else {
            EmptyState.Visible(filter != null)
        }

}
