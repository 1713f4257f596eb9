/*
 * Copies the recipe item's instruction list into an InstructionsUiModel without filtering or
 * reordering.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.details.recipe.domain.RecipeItemDetails

class InstructionsUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): InstructionsUiModel {
        return InstructionsUiModel(instructions = data.item.instructions)
    }
}
