package com.belvarex.food.builder.recipe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Collects create/update results in a child coroutine of the given scope.
internal fun BDSRecipeBuilderActivity.observeCreateOrUpdateState(scope: CoroutineScope) {
    scope.launch {
        // The collector lives as long as the launched coroutine, so cancelling the scope stops
        // delivery of further states.
        viewModel.createOrUpdateState.collect(RecipeStateCollector(this@observeCreateOrUpdateState))
    }
}
