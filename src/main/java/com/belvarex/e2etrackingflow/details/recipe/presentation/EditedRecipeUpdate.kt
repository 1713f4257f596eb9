/*
 * Reducer that rebuilds the loaded recipe data after an edit. It sets load to Success of a new
 * DataLoad built from the dataLoad snapshot captured at construction, not from the incoming
 * state's load.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

internal class EditedRecipeUpdate(
    private val dataLoad: DataLoad,
    private val recipeItemDetails: RecipeItemDetails,
    private val viewModel: RecipeDetailsViewModel
) : Function1<State, State> {
  /**
   * Only pointsPerServing inside the servings model, the ingredient list (through the view model's
   * mapper) and points come from recipeItemDetails. Every other UI model is copied unchanged from
   * dataLoad.
   */
  override fun invoke(setState: State): State = setState.copy(
      load = Success(
          DataLoad(
              trackFoodUiModel = dataLoad.trackFoodUiModel,
              servingsUiModel = dataLoad.servingsUiModel
                  .copy(pointsPerServing = recipeItemDetails.servingsInfo.pointsPerServing),
              isFavorite = dataLoad.isFavorite,
              ingredientsUiModel = viewModel.ingredientsUiModelMapper(recipeItemDetails),
              menuUiModel = dataLoad.menuUiModel,
              instructionsUiModel = dataLoad.instructionsUiModel,
              descriptionUiModel = dataLoad.descriptionUiModel,
              noteUiModel = dataLoad.noteUiModel,
              detailsUiModel = dataLoad.detailsUiModel,
              detailsHeaderUiModel = dataLoad.detailsHeaderUiModel,
              points = recipeItemDetails.recipePoints.toInt(),
              bdsGlp1FoodInfoListUiModel = dataLoad.bdsGlp1FoodInfoListUiModel
          )
      )
  )
}
