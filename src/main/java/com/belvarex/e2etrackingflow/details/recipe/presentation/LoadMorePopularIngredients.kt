package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

class LoadMorePopularIngredients(private val viewModel: RecipeDetailsViewModel) : () -> Unit {
    /**
     * Fetches the next page of popular ingredients; takes no query.
     */
    override fun invoke() {
        viewModel.dispatch(Action.LoadMorePopularIngredients)
    }
}

internal suspend fun loadMorePopularIngredients(
    currentPageLimit: Long,
    viewModel: RecipeDetailsViewModel,
    popularIngredients: List<FoodItemUiModel>
): List<FoodItemUiModel> {
    // limit the pagination to 100
    if (currentPageLimit > 100) {
        // Past a limit of 100 no more is fetched and the list stays as it is.
        return popularIngredients
    }

    val newPopularIngredients = viewModel.useCase.getPopularIngredients(currentPageLimit)
    // Keeps only the fetched items past those already in the list; the rest are in the list
    // already.
    val newList = newPopularIngredients.drop(popularIngredients.size)
    return popularIngredients + newList
}
