/*
 * Maps each User's preferredNutrients to card types and drops entries for which
 * NutritionCardType.from returns null. A null preference list is forwarded as null, not as an
 * empty list.
 */
package com.belvarex.myday.refresh.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.myday.plugin.NutritionCardType

import kotlinx.coroutines.flow.FlowCollector

internal class PreferredNutritionCardsCollector(
    private val thisUnsafeFlow: FlowCollector<List<NutritionCardType>?>,
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        thisUnsafeFlow.emit(value.preferredNutrients?.mapNotNull { value ->
            NutritionCardType.from(value)
        })
    }
}
