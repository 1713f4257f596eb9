/*
 * Reducer that re-maps ingredients, servings and bdsGlp1 info from recipeItemDetails onto the
 * captured DataLoad. It also sets doneIngredientAction to Success.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

internal class IngredientServingUpdate(
    private val currentLoadState: DataLoad,
    private val viewModel: RecipeDetailsViewModel,
    private val recipeItemDetails: RecipeItemDetails
) : Function1<State, State> {
  /**
   * Fields that are not re-mapped keep the values of currentLoadState, not those of the incoming
   * state's load.
   */
  override fun invoke(it: State): State = it.copy(
      load = Success(
          currentLoadState.copy(
              ingredientsUiModel = viewModel.ingredientsUiModelMapper(recipeItemDetails),
              servingsUiModel = viewModel.recipeServingsUiModelMapper(recipeItemDetails),
              bdsGlp1FoodInfoListUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper(recipeItemDetails)
          )
      ),
      doneIngredientAction = Success(DoneIngredientAction)
  )
}
