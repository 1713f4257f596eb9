/*
 * Builds a reducer that stores the given ingredient search query unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal fun MealDetailsViewModel.updateSearchQueryState(query: String) = { setState: State ->
    setState.copy(ingredientSearchQuery = query)
}
