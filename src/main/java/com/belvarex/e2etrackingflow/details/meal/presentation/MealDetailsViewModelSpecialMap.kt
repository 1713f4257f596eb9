/*
 * Flow that maps each User from the source to a GLP flag; collecting it collects the source and
 * forwards each converted value through MealDetailsViewModelSpecialMapCollector.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MealDetailsViewModelSpecialMap(private val source: Flow<User>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MealDetailsViewModelSpecialMapCollector(collector))
    }
}
