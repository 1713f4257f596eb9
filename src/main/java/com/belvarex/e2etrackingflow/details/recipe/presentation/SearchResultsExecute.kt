/*
 * Reducer for the search request. Each Async result, whether loading, failed or successful,
 * replaces searchResults and clears selectedIngredient.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

private object SearchResultsExecute : Function2<State, Async<List<FoodItemUiModel>>, State> {

  override fun invoke(
      execute: State,
      result: Async<List<FoodItemUiModel>>
  ): State =
    execute.copy(searchResults = result, selectedIngredient = null)
}
