/*
 * Returns the same ScrollState instance, given at construction, on every call as a () ->
 * ScrollState.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.foundation.ScrollState

internal class ScrollStateProvider(private val scrollState: ScrollState) : () -> ScrollState {

    override fun invoke(): ScrollState {
        return scrollState
    }
}
