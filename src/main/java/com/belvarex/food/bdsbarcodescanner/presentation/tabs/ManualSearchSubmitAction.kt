/*
 * Passes the current text of the search field, as a String snapshot, to the callback for a
 * finished manual search.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.foundation.text.input.TextFieldState

internal class ManualSearchSubmitAction(
    private val onManualSearchDone: (String) -> Unit,
    private val searchQuery: TextFieldState
) : () -> Unit {
    override fun invoke() {
        onManualSearchDone(searchQuery.text.toString())
    }
}
