/*
 * Reducer that, like IngredientServingUpdate, re-maps servings, ingredients and bdsGlp1 info from
 * recipeItemDetails onto the captured DataLoad.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

internal class SwipeToRemoveIngredientUpdate(
    private val dataLoad: DataLoad,
    private val viewModel: RecipeDetailsViewModel,
    private val recipeItemDetails: RecipeItemDetails
) : Function1<State, State> {
  /**
   * Unlike IngredientServingUpdate, it leaves doneIngredientAction untouched, and the result is
   * Success even if the state's load was not.
   */
  override fun invoke(it: State): State = it.copy(
      load = Success(
          dataLoad.copy(
              servingsUiModel = viewModel.recipeServingsUiModelMapper(recipeItemDetails),
              ingredientsUiModel = viewModel.ingredientsUiModelMapper(recipeItemDetails),
              bdsGlp1FoodInfoListUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper(recipeItemDetails)
          )
      )
  )
}
