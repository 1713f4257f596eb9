/*
 * Reducer that stores a popular-ingredients result and resets related search state in the same
 * copy.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * Load-more goes back to Uninitialized, search progress to 0 and the query to empty, whatever they
 * held before.
 */
internal val setPopularIngredientsState: State.(Async<List<FoodItemUiModel>>) -> State =
    { result ->
        copy(
            loadMoreOfPopularIngredients = Uninitialized,
            popularIngredients = result,
            personalizedSearchProgress = 0,
            personalizedSearchQuery = ""
        )
    }
