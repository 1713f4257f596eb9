package com.belvarex.food.myfood.presentation

import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits, for each user from [source], whether GLP is enabled for that user. */
class GlpEnabledFlow(private val source: Flow<User>) : Flow<Boolean> {
    /**
     * Collects a fresh upstream on every collection, so each collector of this flow gets its own
     * subscription to source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(GlpEnabledCollector(collector))
    }
}
