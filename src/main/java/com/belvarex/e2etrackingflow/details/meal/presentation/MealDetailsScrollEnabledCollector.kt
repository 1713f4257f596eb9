package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class MealDetailsScrollEnabledCollector(
    private val isScrollEnabled: MutableState<Boolean>
) : FlowCollector<LazyListState> {

    /**
     * Called for each emitted list state and overwrites the shared flag each time.
     */
    override suspend fun emit(value: LazyListState) {
        // Scrolling stays enabled unless a scroll is running while the list can still scroll back
        isScrollEnabled.value = !value.isScrollInProgress || !value.canScrollBackward
    }
}
