/*
 * Wraps a User flow so that each collector receives that user's preferred card list, or null when
 * preferredNutrients is null. Each collect call uses a fresh PreferredNutritionCardsCollector.
 */
package com.belvarex.myday.refresh.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.myday.plugin.NutritionCardType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferredNutritionCardsFlow(
    private val thisUnsafeTransform: Flow<User>,
) : Flow<List<NutritionCardType>?> {
    override suspend fun collect(collector: FlowCollector<List<NutritionCardType>?>) {
        thisUnsafeTransform.collect(PreferredNutritionCardsCollector(collector))
    }
}
