package com.belvarex.search.saved

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe

/**
 * Stores the edited recipe and then toggles the reload flag. A null recipe is stored as it is.
 */
internal class ReloadAfterRecipeEdit(
    private val reload: MutableState<Boolean>,
    private val editedRecipe: MutableState<Recipe?>,
) : (Recipe?) -> Unit {
    /**
     * Toggling rather than setting true makes every call change the flag, even two calls in a row.
     */
    override fun invoke(recipe: Recipe?) {
        editedRecipe.value = recipe
        // Flipping the flag triggers a reload of the saved foods
        reload.value = !reload.value
    }
}
