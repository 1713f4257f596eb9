/*
 * Toggles the recipe's edit mode and marks the title for replacement. When the source type reports
 * it is not a member type, it first dispatches an extended version of the current display name.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.util.FoodAutoNamingUtil

internal class RecipeRenameAction(
    private val foodItem: FoodItemUiModel,
    private val viewModel: RecipeDetailsViewModel,
    private val displayName: MutableState<String>,
    private val isInEditMode: MutableState<Boolean>,
    private val shouldReplaceTitle: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // A null source type makes this comparison false, so the name is left alone. Only an
        // explicit false from isMemberType() dispatches the extended name, built from the current
        // display-name state and 1.
        if (foodItem.sourceType?.isMemberType() == false) {
            viewModel.dispatch(
                Action.OnDisplayNameTextChange(FoodAutoNamingUtil.extendItemName(displayName.value, 1))
            )
        }
        isInEditMode.value = !isInEditMode.value
        // This is set to true on every call, whether edit mode is being entered or left.
        shouldReplaceTitle.value = true
    }
}
