/*
 * Fetches the next page of member recipes and appends it to the recipes already in the state. A
 * suspend block does the fetch, and the view model's execute runs it. The update block writes each
 * Loading or Success result into both allMemberRecipes and memberRecipes and sets isLoading to
 * match. retainValue keeps the old recipes visible while the page loads.
 */
package com.belvarex.food.myfood.presentation

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodType

internal class MoreMemberRecipesLoader(
    private val viewModel: MyFoodViewModel
) : (State) -> Unit {

    override fun invoke(currentState: State) {
        val recipes = currentState.memberRecipes()
        val currentRecipes = recipes?.recipes ?: emptyList()
        // Returns early when the view model decides no more items are needed; an absent recipe
        // list counts as size zero.
        if (!viewModel.shouldLoadAdditionalItems(currentRecipes.size, currentState.limit)) return

        with(viewModel) {
            suspend {
                // Any failure in the fetch or mapping is turned into the current list by
                // onFailureDefault, tagged with the recipe food type.
                val result = runCatching {
                    // The offset comes from the view model's recipe page count and the state's
                    // limit; a null hits list becomes empty.
                    val newRecipes = viewModel.memberFoodsUseCase
                        .getAllMemberRecipes(
                            viewModel.getOffset(viewModel.recipePageCount, currentState.limit),
                            true
                        )
                        .hits.orEmpty()

                    if (newRecipes.isNotEmpty()) {
                        currentRecipes + viewModel.searchToFoodItems(newRecipes)
                    } else {
                        currentRecipes
                    }
                }.onFailureDefault(FoodType.Recipe.toString(), currentRecipes)
                // The new MemberRecipes keeps the limit of the state it was built from.
                State.MemberRecipes(result, currentState.limit)
            }.execute(retainValue = State::memberRecipes) { result ->
                when (result) {
                    is Loading -> {
                        copy(
                            allMemberRecipes = result,
                            memberRecipes = result,
                            isLoading = true
                        )
                    }
                    is Success -> {
                        copy(
                            allMemberRecipes = result,
                            memberRecipes = result,
                            isLoading = false
                        )
                    }
                    else -> {
                        // Any other result leaves the state as it is.
                        this
                    }
                }
            }
        }
    }
}
