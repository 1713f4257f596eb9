/*
 * Copies a recipe item's instructions, unchanged, into a new InstructionsUiModel on each call.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

class InstructionsUiModelMapper {

    operator fun invoke(data: RecipeItemDetails): InstructionsUiModel {
        return with(data) {
            InstructionsUiModel(instructions = item.instructions)
        }
    }
}
