package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.isGlpEnabled
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that maps each User to its Boolean GLP-1 status.
 */
@Suppress("UNCHECKED_CAST")
internal class GlpEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any value that is not a User, including null, so
        // the upstream flow must carry only Users.
        val isEnabled = (value as User).isGlpEnabled()
        collector.emit(isEnabled)                     // Emit immediately
    }
}
