/*
 * Marks the page as loading when a featured favorite is toggled and keeps every other state field.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

internal object HandleToggleFeaturedFavoriteReducer : (State) -> State {
    override fun invoke(setState: State): State {
        return setState.copy(
            pageState = RecipesPageState.LOADING
        )
    }
}
