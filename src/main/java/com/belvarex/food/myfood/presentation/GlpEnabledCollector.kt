/*
 * Wraps a Boolean collector so it can receive users, forwarding each user's isGlpEnabled() result
 * in arrival order, one Boolean per user.
 */
package com.belvarex.food.myfood.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.isGlpEnabled
import kotlinx.coroutines.flow.FlowCollector

class GlpEnabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        collector.emit(value.isGlpEnabled())
    }
}
