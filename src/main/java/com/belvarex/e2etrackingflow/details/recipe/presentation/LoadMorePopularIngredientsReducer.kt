/*
 * Starts loading the next page of popular ingredients: it works out the next page and limit, runs
 * loadMorePopularIngredients through the view model's executeOf, and passes both numbers to
 * LoadMorePopularIngredientsAsyncReducer to store.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

internal class LoadMorePopularIngredientsReducer(private val model: RecipeDetailsViewModel) : (State) -> Unit {
    override fun invoke(currentState: State) {
        val existingList = currentState.popularIngredients() ?: emptyList()
        // For example, page 1 becomes page 2 and a limit of 100 becomes 120, but a limit of 120
        // stays at 120.
        val newPage = currentState.popularIngredientsPage + 1
        // The limit grows by 20 per page until it passes 100
        val newPageLimit =
            currentState.pageLimit + if (currentState.pageLimit <= 100) 20 else 0
        with(model) {
            suspend { loadMorePopularIngredients(newPageLimit, model, existingList) }.executeOf(
                retainValue = State::popularIngredients,
                reducer = LoadMorePopularIngredientsAsyncReducer(newPage, newPageLimit),
            )
        }
    }
}
