package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Uninitialized

/**
 * Offset 0 with limit 20 means the next search fetches the first 20 results.
 */
internal object ResetSearchResultsUpdate : Function1<State, State> {

  // Clears the search state and starts paging from the beginning again.
  override fun invoke(it: State): State = it.copy(
      searchResults = Uninitialized,
      selectedIngredient = null,
      popularIngredientsPage = 0,
      pageLimit = 20L
  )
}
