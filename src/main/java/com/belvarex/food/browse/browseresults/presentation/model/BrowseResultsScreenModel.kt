package com.belvarex.food.browse.browseresults.presentation.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Screen state for browse results; the defaults give an empty screen that still expects more
 * results to load.
 */
data class BrowseResultsScreenModel(
    val recentFoods: ImmutableList<BrowseResultsFoodUiModel> = persistentListOf(),
    val searchResults: ImmutableList<BrowseResultsFoodUiModel> = persistentListOf(),
    val filterPills: ImmutableList<FilterPillModel> = persistentListOf(),
    val canLoadMore: Boolean = true,
    private val searchQuery: String = "",
    val guide: String? = null
) {
    // if there are no search results and we are not going to call api to get more feeds then no items are displayed
    private val noItemsDisplayed: Boolean = searchResults.isEmpty() && !canLoadMore

    fun shouldDisplayFilterPills(): Boolean =
        filterPills.isNotEmpty() && !noItemsDisplayed

    fun shouldDisplayRecentFoods(): Boolean =
        recentFoods.isNotEmpty() && !noItemsDisplayed

    fun shouldDisplayGuide(): Boolean =
        guide != null && guide.isNotEmpty()

    /**
     * The menu title shows only when items remain and neither recent foods nor filter pills are
     * present; an empty guide still counts here.
     */
    fun shouldDisplayMenuTitle(): Boolean =
        !noItemsDisplayed
            && recentFoods.isEmpty()
            && filterPills.isEmpty()
            && guide != null
}
