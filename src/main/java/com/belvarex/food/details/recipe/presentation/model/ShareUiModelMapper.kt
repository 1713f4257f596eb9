/*
 * Builds a ShareUiModel that is visible unless ingredientType is MEAL_INGREDIENT, carrying the
 * item recipe along.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.recipe.domain.RecipeItemDetails

class ShareUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): ShareUiModel {
        return ShareUiModel(
            data.ingredientType !=IngredientType.MEAL_INGREDIENT,
            data.item
        )
    }
}
