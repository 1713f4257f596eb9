/*
 * Selector that returns the searchResults Async from State, the same field that
 * SearchResultsExecute writes.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

private object SearchResultsSelector : Function1<State, Async<List<FoodItemUiModel>>> {

  override fun invoke(state: State): Async<List<FoodItemUiModel>> {
    return state.searchResults
  }
}
