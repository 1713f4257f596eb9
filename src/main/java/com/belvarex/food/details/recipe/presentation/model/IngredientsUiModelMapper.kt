/*
 * Copies the ingredient list and blended flag from the recipe item into an IngredientsUiModel,
 * unchanged.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.details.recipe.domain.RecipeItemDetails

class IngredientsUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): IngredientsUiModel {
        return IngredientsUiModel(ingredients = data.item.ingredients, isBlended = data.item.isBlended)
    }
}
