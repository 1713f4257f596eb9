/*
 * Copies a recipe item's preparation and cook times, serving size, difficulty and AI-import info
 * into a DetailsUiModel.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

class DetailsUiModelMapper {

    operator fun invoke(
        data: RecipeItemDetails
    ): DetailsUiModel {
        return with(data) {
            DetailsUiModel(
                preparationTime = item.preparationTime,
                cookTime = item.cookTime,
                servesSize = item.servingSize,
                difficultyLevel = if (item.difficultyLevel == Difficulty.NA) null else item.difficultyLevel,
                aiImportedRecipeInfo = item.aiImportedRecipeInfo
            )
        }
    }
}
