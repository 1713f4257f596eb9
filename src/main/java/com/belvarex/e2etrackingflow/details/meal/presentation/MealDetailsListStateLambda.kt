/*
 * Holds one LazyListState and returns that same instance on every call, as a zero-argument
 * function.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.foundation.lazy.LazyListState

import kotlin.jvm.internal.Lambda

internal class MealDetailsListStateLambda(
    private val listState: LazyListState
) : Lambda<LazyListState>(0), Function0<LazyListState> {

    override fun invoke(): LazyListState = listState
}
