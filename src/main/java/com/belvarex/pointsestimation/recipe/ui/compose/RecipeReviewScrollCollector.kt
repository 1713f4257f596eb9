package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Locks scrolling only while a scroll is in progress and the content can still scroll backward; at
 * rest, or at the top, scrolling is enabled.
 */
private class RecipeReviewScrollCollector(private val isScrollEnabled: MutableState<Boolean>) : FlowCollector<ScrollState> {
    // Scrolling stays enabled unless a scroll is in progress while the content can still scroll backward.
    override suspend fun emit(state: ScrollState) {
        isScrollEnabled.value = !state.isScrollInProgress || !state.canScrollBackward }
}
