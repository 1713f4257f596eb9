/*
 * Copies timing, serving size and difficulty from the recipe item into a DetailsUiModel.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.details.recipe.domain.RecipeItemDetails
import com.belvarex.food.recipes.model.Difficulty

class DetailsUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): DetailsUiModel {
        val preparationTime = data.item.preparationTime
        val cookTime = data.item.cookTime
        val servesSize = data.item.servingSize
        val difficultyLevel = data.item.difficultyLevel
        // Difficulty.NA maps to null, so consumers see only real levels; any other value passes
        // through unchanged.
        val difficultyLevelToDisplay =
            if (difficultyLevel == Difficulty.NA) null else difficultyLevel
        return DetailsUiModel(preparationTime, cookTime, servesSize, difficultyLevel = difficultyLevelToDisplay)
    }
}
