package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

internal object PersonalRecipesHeaderFlowErrorHandler {
    /**
     * Takes the collector and error so it fits a catch handler, but never emits through the
     * collector.
     */
    suspend operator fun invoke(
        it: FlowCollector<PersonalRecipesHeaderModel?>,
        error: Throwable
    ) {
        // The created flow is not collected, so nothing is emitted and the error is swallowed.
        flowOf(null)
    }
}
