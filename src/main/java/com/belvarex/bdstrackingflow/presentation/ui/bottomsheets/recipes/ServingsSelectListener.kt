/*
 * Handles a servings count picked in the recipe bottom sheet. It updates whether the track button
 * is enabled and dispatches the count with a description built from it.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Context

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.foods.model.Portion

private class ServingsSelectListener(
    private val viewModel: RecipeDetailsViewModel,
    private val context: Context,
) : (Float, Portion?, String) -> Unit {

    /**
     * Only servings is used; the portion and the string fit the callback's shape and are ignored.
     */
    override fun invoke(servings: Float, unused: Portion?, unused2: String) {
        // The track button state is updated before the dispatch, both from the same servings
        // value.
        viewModel.updateTrackButtonEnabled(servings)
        viewModel.dispatch(
            Action.SelectServings(
                servings,
                updateServingsDescription(context, servings)
            )
        )
    }

}
