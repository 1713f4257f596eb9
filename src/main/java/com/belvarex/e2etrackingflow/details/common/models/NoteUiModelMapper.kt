/*
 * Copies a recipe item's note, including null, into a new NoteUiModel.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

class NoteUiModelMapper {

    operator fun invoke(data: RecipeItemDetails): NoteUiModel {
        return with(data) {
            NoteUiModel(note = item.note)
        }
    }
}
