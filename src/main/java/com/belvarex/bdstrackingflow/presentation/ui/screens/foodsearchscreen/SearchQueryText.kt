/*
 * Reads the search field's text anew on each call instead of once at construction.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.foundation.text.input.TextFieldState

internal class SearchQueryText(
    private val searchQuery: TextFieldState
) : Function0<CharSequence> {

    override fun invoke(): CharSequence {
        return searchQuery.text
    }
}
