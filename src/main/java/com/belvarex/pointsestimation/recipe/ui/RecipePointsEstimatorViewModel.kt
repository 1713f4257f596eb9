package com.belvarex.pointsestimation.recipe.ui

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.food.common.FoodSourceType
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.pointsestimation.recipe.data.RecipeEstimationResponse
import com.belvarex.pointsestimation.recipe.data.RecipeIngredient

/**
 * A null response yields the loading state, with every field empty or zero.
 */
private fun uiModelFromResponse(
    response: RecipeEstimationResponse?,
    getStringRes: (Int) -> String,
) = RecipePointsEstimatorUiModel(
    isLoading = response == null,
    name = response?.recipeName ?: "",
    url = response?.rawUrl ?: "",
    points = Math.round(response?.points ?: 0f),
    prepTime = response?.prepTime?.toString() ?: "",
    cookTime = response?.cookTime?.toString() ?: "",
    serves = response?.servingSize ?: "",
    notes = "",
    description = "",
    ingredients = response?.recipeIngredients?.map(RecipeIngredient::toIngredient)
        ?: emptyList(),
    instructions = response?.recipeInstructions().orEmpty(),
    foodItemUiModel = foodItemUiModelFromResponse(response),
    servingsUiModel = servingsUiModelFromResponse(response, getStringRes),
    servingSize = "",
)

/**
 * The stable id is fixed, so every estimated recipe shares one food item identity.
 */
private fun foodItemUiModelFromResponse(response: RecipeEstimationResponse?): FoodItemUiModel {
    return FoodItemUiModel(
        stableId = "review-recipe-creator",
        sourceType = FoodSourceType.WWFOOD,
        points = Math.round(response?.points ?: 0f),
        name = response?.recipeName ?: "",
        servingText = R.string.glp1_servings,
        origin = response?.servingSize ?: "",
    )
}

/**
 * Starts at one serving holding the full unrounded points, e.g. 7.6 points shows as "1" plus the
 * plural servings label.
 */
private fun servingsUiModelFromResponse(response: RecipeEstimationResponse?, getStringRes: (Int) -> String): ServingsUiModel {
    return ServingsUiModel(
        servings = 1f,
        points = response?.points ?: 0f,
        servingUnit = "1 ${getStringRes(R.string.servingsplural)}"
    )
}

/**
 * Recomputes totals from the edited ingredient list; an empty list gives 0 points.
 */
fun RecipePointsEstimatorUiModel.updateModel(ingredients: List<Ingredient>): RecipePointsEstimatorUiModel {
    // Prefer the precise points value, falling back to the rounded one
    val newPoints = ingredients.sumOf { ingredientItem ->
        ingredientItem.pointsPrecise?.toDouble() ?: ingredientItem.points?.toDouble() ?: 0.0
    }.toFloat()
    // Display points are rounded after scaling by servings (3.4 points at 2 servings gives 7),
    // while the servings model keeps the unscaled, unrounded sum.
    return this.copy(
        points = Math.round(newPoints * servingsUiModel.servings),
        servingsUiModel = this.servingsUiModel.copy(points = newPoints),
        ingredients = ingredients
    )
}
