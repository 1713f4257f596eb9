/*
 * Chooses between two outcomes for the recipe's remove-or-delete control. The choice depends on a
 * flag fixed when the object is built.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

internal class RecipeRemoveOrDeleteAction(
    private val hasRemoveButton: Boolean,
    private val trackingViewModel: TrackingViewModel,
    private val foodItem: FoodItemUiModel,
    private val analytics: RecipeDetailsAnalytics,
    private val confirmDialogDisplayed: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // With a remove button, the tracked item is removed from My Day right away, and the
        // removal is logged after the dispatch.
        if (hasRemoveButton) {
            trackingViewModel.dispatch(Action.RemoveTrackedItemMyDay(foodItem))
            analytics.trackRecipeRemoveAction()
        } else {
            // Without a remove button, nothing is deleted here: the delete is logged (null id or
            // source type become empty strings) and the confirmation dialog state is set to shown.
            analytics.trackRecipeDeleteAction(
                foodItem.id.orEmpty(),
                foodItem.sourceType?.name.orEmpty()
            )
            confirmDialogDisplayed.value = true
        }
    }
}
