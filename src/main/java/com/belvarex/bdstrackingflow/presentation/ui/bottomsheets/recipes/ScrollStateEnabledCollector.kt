/*
 * Updates a scroll-enabled flag from each emitted ScrollState.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollStateEnabledCollector(private val isScrollEnabled: MutableState<Boolean>)
    : FlowCollector<ScrollState> {

    override suspend fun emit(state: ScrollState) {
        // The flag is false only while a scroll is in progress and the content can still scroll
        // backward; at the start position it stays true.
        isScrollEnabled.value = !state.isScrollInProgress || !state.canScrollBackward
    }
}
