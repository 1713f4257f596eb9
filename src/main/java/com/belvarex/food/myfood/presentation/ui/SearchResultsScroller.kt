/*
 * Scrolls the search results list back to its first item.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchResultsScroller(
    private val scope: CoroutineScope,
    private val searchResultsListState: LazyListState
) {
    suspend operator fun invoke() {
        // Launches in the given scope, so invoke returns before the scroll finishes.
        scope.launch {
            searchResultsListState.scrollToItem(0)
        }
    }
}
