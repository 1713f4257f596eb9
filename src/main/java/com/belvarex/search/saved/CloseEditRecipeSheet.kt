/*
 * Packages the close-sheet step as a no-argument callback object that holds the dialog setter, the
 * food content and the edited-recipe state that the step needs.
 */
package com.belvarex.search.saved

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

internal class CloseEditRecipeSheet(
    private val setShouldShowEditRecipeAlertDialog: (Boolean) -> Unit,
    private val foodContent: FoodContent,
    private val editedRecipe: MutableState<Recipe?>,
) : () -> Unit {
    override fun invoke() {
        // Passes all three held values to the close step, unchanged, on each call.
        onCloseBottomSheet(
            setShouldShowEditRecipeAlertDialog,
            foodContent, editedRecipe
        )
    }
}
