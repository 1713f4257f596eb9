/*
 * Builds a DescriptionUiModel by copying the recipe item's description, so any null passes
 * straight through.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.details.recipe.domain.RecipeItemDetails

class DescriptionUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): DescriptionUiModel {
        return DescriptionUiModel(description = data.item.description)
    }
}
