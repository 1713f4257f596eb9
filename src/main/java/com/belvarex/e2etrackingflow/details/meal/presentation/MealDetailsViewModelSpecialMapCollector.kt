/*
 * Adapter that converts each emitted User to isGlpEnabled() and hands it downstream, suspending
 * until that downstream emit returns.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.isGlpEnabled
import kotlinx.coroutines.flow.FlowCollector

class MealDetailsViewModelSpecialMapCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<User> {
    override suspend fun emit(value: User) {
        return downstream.emit(value.isGlpEnabled())
    }
}
