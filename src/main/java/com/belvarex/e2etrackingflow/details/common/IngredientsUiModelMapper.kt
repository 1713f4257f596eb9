/*
 * Builds an IngredientsUiModel by copying the details item's ingredients and blended flag; the
 * operator invoke lets callers call the mapper directly.
 */
package com.belvarex.e2etrackingflow.details.common

import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

class IngredientsUiModelMapper {

    operator fun invoke(data: RecipeItemDetails): IngredientsUiModel {
        return IngredientsUiModel(
            ingredients = data.item.ingredients,
            isBlended = data.item.isBlended
        )
    }

}
