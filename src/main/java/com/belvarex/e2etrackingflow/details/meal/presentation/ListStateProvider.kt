/*
 * Wraps one LazyListState and returns that same instance on every call.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.foundation.lazy.LazyListState

internal class ListStateProvider(
    private val listState: LazyListState,
) : () -> LazyListState {
    override fun invoke(): LazyListState = listState
}
