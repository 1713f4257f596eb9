package com.belvarex.e2etrackingflow.details.meal.presentation

/**
 * Only searchQuery changes; results and paging stay as they are.
 */
private fun MealDetailsViewModel.updateSearchQueryState(query: String) = { setState: State ->
    setState.copy(searchQuery = query)
}
