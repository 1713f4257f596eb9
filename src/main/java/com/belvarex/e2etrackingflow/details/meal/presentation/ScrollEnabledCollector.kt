/*
 * Collects list state updates and writes the result into a shared flag that says whether scrolling
 * is allowed.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollEnabledCollector(
    private val isScrollEnabled: MutableState<Boolean>,
) : FlowCollector<LazyListState> {
    override suspend fun emit(value: LazyListState) {
        // Scrolling is disabled only while a scroll is running and the list can still move back;
        // at the top, mid-scroll, it stays enabled.
        isScrollEnabled.value = !value.isScrollInProgress || !value.canScrollBackward
    }
}
