/*
 * Adapts a User flow into a flow of region-filtered card lists. Each collect subscribes upstream
 * with a new AvailableNutritionCardsCollector wrapping the downstream collector, so nothing runs
 * until collection starts.
 */
package com.belvarex.myday.refresh.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.myday.plugin.NutritionCardType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableNutritionCardsFlow(
    private val thisUnsafeTransform: Flow<User>,
    private val viewModel: MyDayMoleFoodViewModel,
) : Flow<List<NutritionCardType>> {
    override suspend fun collect(collector: FlowCollector<List<NutritionCardType>>) {
        thisUnsafeTransform.collect(AvailableNutritionCardsCollector(collector, viewModel))
    }
}
