/*
 * Copies the recipe item's note into a NoteUiModel, keeping null as null.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.details.recipe.domain.RecipeItemDetails

class NoteUiModelMapper {
    operator fun invoke(data: RecipeItemDetails): NoteUiModel {
        return NoteUiModel(note = data.item.note)
    }
}
