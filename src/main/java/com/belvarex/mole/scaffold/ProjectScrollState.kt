/*
 * Hides whether a screen scrolls as one surface or as several tabs, with scrollState() always
 * returning the active scrollable state.
 */
package com.belvarex.mole.scaffold

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList

sealed interface ProjectScrollState {
    fun scrollState(): ScrollableState
    data class Flat(private val scrollState: ScrollableState) : ProjectScrollState {
        override fun scrollState(): ScrollableState = scrollState
    }

    data class Tabbed(private val scrollStates: ImmutableList<LazyListState>, internal val selectedTabIndex: Int) : ProjectScrollState {
        /**
         * selectedTabIndex must lie within scrollStates. For example, with three states, index 1
         * returns the second one, and index 3 throws.
         */
        override fun scrollState(): LazyListState = scrollStates[selectedTabIndex]
    }
}
