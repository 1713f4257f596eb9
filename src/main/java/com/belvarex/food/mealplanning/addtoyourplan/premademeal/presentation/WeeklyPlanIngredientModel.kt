/*
 * Pairs an ingredient's display fields with the TrackableItem it was built from, as produced by
 * the mapper's ingredient conversion.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation

import com.belvarex.food.builder.recipe.presentation.ingredients.presentation.model.RecipeBuilderIngredientUiModel
import com.belvarex.food.common.model.TrackableItem

data class WeeklyPlanIngredientModel(
    val ingredient: RecipeBuilderIngredientUiModel,
    val trackableItem: TrackableItem
)
