/*
 * Decides which list a load-more request pages, based on the shared query text.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState

internal class LoadMoreHandler(
    private val onLoadMorePopularIngredient: () -> Unit,
    private val onLoadMoreSearchResults: (String) -> Unit,
    private val searchQuery: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // An empty query means no search is active. For example, "" loads more popular
        // ingredients, while "egg" asks for the next search results for "egg".
        if (searchQuery.value.isEmpty()) {
            onLoadMorePopularIngredient()
        } else {
            onLoadMoreSearchResults(searchQuery.value)
        }
    }
}
