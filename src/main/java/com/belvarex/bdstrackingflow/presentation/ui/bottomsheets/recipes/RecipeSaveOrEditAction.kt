/*
 * Handles the save-or-edit control. Member-type recipes open the save options dialog; any other
 * recipe, including one with a null source type, is saved through the view model and edit mode is
 * toggled.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipeSaveOrEditAction(
    private val foodItem: FoodItemUiModel,
    private val viewModel: RecipeDetailsViewModel,
    private val openRecipeSaveOptionsDialog: MutableState<Boolean>,
    private val isInEditMode: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (foodItem.sourceType?.isMemberType() == true) {
            openRecipeSaveOptionsDialog.value = true
        } else {
            // In this branch the first argument always evaluates to false, and a null id is sent
            // as an empty string.
            viewModel.dispatch(Action.SavedEditedRecipe(
                foodItem.sourceType?.isMemberType() == true,
                foodItem.id.orEmpty(),
                true
            ))
            isInEditMode.value = !isInEditMode.value
        }
    }
}
