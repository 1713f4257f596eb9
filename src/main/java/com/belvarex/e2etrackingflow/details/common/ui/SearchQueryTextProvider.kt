/*
 * Returns the TextFieldState's current text on every call instead of keeping a copy.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.text.input.TextFieldState

internal class SearchQueryTextProvider(
    private val queryState: TextFieldState,
) : () -> CharSequence {
    override fun invoke(): CharSequence = queryState.text
}
