package com.belvarex.food.browse.discoverrecipes.presentation

import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import kotlinx.coroutines.flow.FlowCollector

internal object PersonalRecipesHeaderFlowErrorHandler {
    /**
     * Takes the collector and error so it fits a catch handler, and emits a null header through
     * the collector.
     */
    suspend operator fun invoke(
        it: FlowCollector<PersonalRecipesHeaderModel?>,
        error: Throwable
    ) {
        // A null header is emitted so the header is reset after the error.
        it.emit(null)
    }
}
