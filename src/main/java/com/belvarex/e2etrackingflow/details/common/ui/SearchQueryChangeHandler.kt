/*
 * Suspending text-change callback that copies the new text into the shared query state and then
 * notifies the query listener.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState

internal class SearchQueryChangeHandler(
    private val onClearQuery: () -> Unit,
    private val onQueryChanged: (String) -> Unit,
    private val searchQuery: MutableState<String>,
) : suspend (CharSequence) -> Unit {
    override suspend fun invoke(text: CharSequence) {
        searchQuery.value = text.toString()
        // When the text is empty, the clear callback runs first, and onQueryChanged is still
        // called afterwards with "".
        if (searchQuery.value.isEmpty()) {
            onClearQuery()
        }
        onQueryChanged(searchQuery.value)
    }
}
