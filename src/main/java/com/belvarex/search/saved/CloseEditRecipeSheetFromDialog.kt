/*
 * Holds the dialog setter, the food content and the edited-recipe state, so the close-sheet step
 * can be handed out as a plain () -> Unit callback.
 */
package com.belvarex.search.saved

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

internal class CloseEditRecipeSheetFromDialog(
    private val setShouldShowEditRecipeAlertDialog: (Boolean) -> Unit,
    private val foodContent: FoodContent,
    private val editedRecipe: MutableState<Recipe?>,
) : () -> Unit {
    override fun invoke() {
        // Forwards the stored values exactly as they were given at construction.
        onCloseBottomSheet(
            setShouldShowEditRecipeAlertDialog,
            foodContent, editedRecipe
        )
    }
}
