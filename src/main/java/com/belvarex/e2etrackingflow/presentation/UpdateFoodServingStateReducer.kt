/*
 * Rebuilds recents and search results from lists passed in, and the item kind decides which result
 * list the search list fills.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class UpdateFoodServingStateReducer(
    val foodItem: FoodItemUiModel,
    val state: State,
    val recents: List<FoodItemUiModel>,
    val search: List<FoodItemUiModel>?,
    val recentItems: List<FoodItemUiModel>
) : Function1<State, State> {
    /**
     * currentState is ignored, because the copy is made from the state captured at construction,
     * so changes made since then are dropped.
     */
    override fun invoke(currentState: State): State {
        // For a food, search fills foodAndMealResults and recipes keep their value; otherwise
        // search fills recipeResults and recents come from recentItems.
        return if (foodItem.isFood()) {
            state.copy(
                recentFoods = LoadRecentFoods(recents),
                foodAndMealResults = Success(search ?: emptyList()),
                recipeResults = Success(state.recipeResults.invoke() ?: emptyList())
            )
        } else {
            state.copy(
                recentFoods = LoadRecentFoods(recentItems),
                foodAndMealResults = Success(state.foodAndMealResults.invoke() ?: emptyList()),
                recipeResults = Success(search ?: emptyList())
            )
        }
    }
}
