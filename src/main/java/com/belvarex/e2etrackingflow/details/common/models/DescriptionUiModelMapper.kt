/*
 * Maps recipe details to a description model by copying the recipe item's description unchanged,
 * including null.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

class DescriptionUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): DescriptionUiModel {
        return DescriptionUiModel(data.item.description)
    }
}
