/*
 * Supplies the search field's text as it stands at each call, read from the TextFieldState each
 * time.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import androidx.compose.foundation.text.input.TextFieldState

private class SearchQueryText(private val searchQuery: TextFieldState) : Function0<CharSequence> {
    override fun invoke(): CharSequence {
        return searchQuery.text
    }
}
