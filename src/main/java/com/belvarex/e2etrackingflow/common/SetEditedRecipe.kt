package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe

/** Stores the recipe handed back by the sheet in the edited-recipe state. */
internal class SetEditedRecipe(
    private val editedRecipe: MutableState<Recipe?>,
) : (Recipe?) -> Unit {
    /**
     * A null recipe is passed on unchanged, so it clears the edited recipe.
     */
    override fun invoke(recipe: Recipe?) {
        editedRecipe.value = recipe
    }
}
