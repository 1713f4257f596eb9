/*
 * Holds the editable state of a recipe whose points were estimated from a URL, keeping times and
 * servings as raw text, and turns that state plus AI-import metadata into a Recipe for saving.
 */
package com.belvarex.pointsestimation.recipe.ui

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.toIntOrZero
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.food.common.model.AIImportedRecipeInfo

data class RecipePointsEstimatorUiModel(
    val isLoading: Boolean,
    val name: String,
    val url: String,
    val points: Int,
    private val servingSize: String,
    val prepTime: String,
    val cookTime: String,
    val serves: String,
    val notes: String,
    val description: String,
    val ingredients: List<Ingredient>,
    val instructions: List<Instruction>,
    private val foodItemUiModel: FoodItemUiModel,
    val servingsUiModel: ServingsUiModel
) {
    /**
     * Prep time, cook time and serves are text fields, so each goes through toIntOrZero. Only the
     * fields named here reach the Recipe: url, servingSize, foodItemUiModel and servingsUiModel
     * are not passed on.
     */
    fun toRecipe(aiImportedRecipeInfo: AIImportedRecipeInfo) = Recipe(
        name = name,
        _cookTime = cookTime.toIntOrZero(),
        _preparationTime = prepTime.toIntOrZero(),
        _servingSize = serves.toIntOrZero(),
        ingredients = ingredients,
        instructions = instructions,
        description = description,
        points = points,
        note = notes,
        aiImportedRecipeInfo = aiImportedRecipeInfo
    )
}
