package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

/**
 * Flow collector that handles query text changes.
 */
internal class QueryChangedCollector(
    private val onQueryChanged: (String) -> Unit,
) {
    /** Called when the query text changes. @param newQuery The new query value */
    suspend operator fun invoke(newQuery: CharSequence) {
        // The CharSequence is converted to a String here, so the callback gets an immutable copy
        // rather than the live text buffer.
        onQueryChanged(newQuery.toString())
    }
}
