/*
 * Copies every focus change it is called with into a mutable state, so code reading that state
 * sees the latest focus.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateListener(
    private val focusState: MutableState<FocusState>,
) : (FocusState) -> Unit {

    override fun invoke(it: FocusState) {
        focusState.value = it
    }
}
